/*
 * Groups the app's fixed values into nested interfaces by topic: HTML color markup, an intent
 * action, bundle keys, order-status and role strings, payment and service keywords, time-slot
 * tables, request codes, image sizes and setting keys. Every field is implicitly public, static
 * and final, and every nested interface is implicitly static, so callers read a value as
 * Constants.Group.NAME without creating any instance. Most values are strings, and the rest are
 * ints, a long, floats and string arrays that serve as fixed lookup tables.
 */
package com.torretra.airtel.constant;

public interface Constants {

    /**
     * Wrap text as START_COLOR + text + END_COLOR; the opening tag sets the color and END_COLOR
     * closes that same font element.
     */
    interface HTML {
        String START_COLOR = "<font color='#d02450'>";
        String END_COLOR = "</font>";
    }

    interface IntentAction {
        String ACTION_CHANGE_LANGUAGE = "ACTION_CHANGE_LANGUAGE";
    }

    interface ImageUploadType {
        String SIGNATURE = "signature";
    }

    interface LikeShareFacebook {
        int SHARE = 0;
        int LIKE = 1;
    }

    interface StringBoolean {
        String YES = "Yes";
        String NO = "No";
    }

    /**
     * Two-letter ISO 639-1 language codes for English and Thai.
     */
    interface LanguageLocale {
        String ENGLISH = "en";
        String THAI = "th";
    }

    interface PaymentStatus {
        String PAID = "Paid";
        String UNPAID = "UnPaid";
    }

    /**
     * Inside Constants the simple name List refers to this interface, so code in this scope that
     * needs java.util.List must write it fully qualified; LIMIT is the text 20, not an int.
     */
    interface List {
        String LIMIT = "20";
    }

    /**
     * Each label carries its rate inside the text itself, one in English and one in Thai.
     */
    interface Currency {
        String VAT = "VAT (7%)";
        String VAT_THAI = "ภาษีมูลค่าเพิ่ม (7%)";
    }

    interface HomeServiceOrderStatus {
        String HOME_SERVICE_CREATED = "OrderCreated";
        String HOME_SERVICE_CANCELLED = "OrderCancelled";
        String HOME_SERVICE_ASSIGN = "OrderAssigned";
        String HOME_SERVICE_WORKING = "OrderWorking";
        String HOME_SERVICE_COMPLETE = "OrderComplete";
        String HOME_SERVICE_CYCLE_COMPLETE = "OrderSpecialCycleComplete";
    }

    /**
     * LAUNDRY_CREATED, LAUNDRY_CANCELLED and LAUNDRY_COMPLETE hold the same strings as the
     * created, cancelled and complete home-service statuses, so a status string alone cannot tell
     * the two services apart.
     */
    interface LaundryOrderStatus {
        String LAUNDRY_CREATED = "OrderCreated";
        String LAUNDRY_ASSIGN_PICK_UP = "OrderAssignPickUp";
        String LAUNDRY_CANCELLED = "OrderCancelled";
        String LAUNDRY_PICK_UP = "OrderPickUp";
        String LAUNDRY_RECEIVED = "OrderReceived";
        String LAUNDRY_WEIGHT_DONE = "OrderWeightDone";
        String LAUNDRY_PROCESSING = "OrderProcessing";
        String LAUNDRY_READY_TO_DELIVERY = "ReadyToDelivery";
        String LAUNDRY_DELIVERY_IN_PROGRESS = "DeliveryInProgress";
        String LAUNDRY_DELIVERY_FAILED = "DeliveryFailed";
        String LAUNDRY_DELIVERY_SUCCESSFUL = "DeliverySuccessful";
        String LAUNDRY_COMPLETE = "OrderComplete";
    }

    interface UserRole {
        String CUSTOMER = "Customer";
        String MAID = "Maid";
        String LAUNDRY_STAFF = "LaundryStaff";
        String SHIPPER = "ShippingOperator";
    }

    interface BundleId {
        String CARD_TOKEN = "CARD_TOKEN";
        String DATE_INIT = "DATE_INIT";
        String DIALOG_TITLE = "DIALOG_TITLE";
        String ENABLE_BAR_CODE = "ENABLE_BAR_CODE";
        String IS_LAUNDRY = "IS_LAUNDRY";
        String ORDER_ID = "ORDER_ID";
        String ORDER_MODEL = "ORDER_MODEL";
        String ORDER_NUMBER = "ORDER_NUMBER";
        String PROMOTION_CODE = "PROMOTION_CODE";
        String PROMOTION_TYPE = "PROMOTION_TYPE";
        /**
         * The key string is SPECIAL_VALUE rather than the constant's own name, so code that puts
         * and code that reads this extra must both use this constant to agree.
         */
        String PROMOTION_VALUE = "SPECIAL_VALUE";
        String SPECIAL_PACKAGE = "SPECIAL_PACKAGE";
        String TIME_INIT = "TIME_INIT";
        String USER_MODEL = "USER_MODEL";
        String WEBVIEW = "WEBVIEW";
        String WEBVIEW_LOAD_FROM_DATA = "WEBVIEW_LOAD_FROM_DATA";
        String WEBVIEW_TITLE = "WEBVIEW_TITLE";
    }

    interface Omise {
        String PUBLIC_KEY = "pkey_YOUR_OMISE_PUBLIC_KEY";
    }

    interface PaymentMethod {
        String PAYMENT_CARD = "CreditCard";
        String PAYMENT_CASH = "CashOnDelivery";
    }

    interface Config {
        int EXPRESS_TIME = 13;
    }

    interface TimePicker {
        String REPLACE_KEY = "xxx";
        int MINIMUM_SCHEDULE_TIME_SPECIAL = 24;
        int MINIMUM_EXTRA_DELIVERY_TIME = 72;
        int MINIMUM_DELIVERY_TIME = 24;
        int MINIMUM_PICKUP_TIME = 1;
        int MINIMUM_EDIT_TIME = 1;
        int MINIMUM_SCHEDULE_TIME = 24;
        int TIME_EXPRESS_NEGATIVE_IN_LIST = 2;
        int TIME_START = 6;
        int TIME_END = 21;
        /**
         * Index 0 and the last index hold empty strings around 13 hourly slots from 7AM-8AM to
         * 7PM-8PM, 15 entries in all.
         */
        String[] LAUNDRY_TIME_LIST = {"", "7AM-8AM", "8AM-9AM", "9AM-10AM", "10AM-11AM", "11AM-12PM", "12PM-1PM", "1PM-2PM", "2PM-3PM",
                "3PM-4PM", "4PM-5PM", "5PM-6PM", "6PM-7PM", "7PM-8PM", ""};
        /**
         * Same layout as the weekday list but with 10 slots ending at 4PM-5PM, 12 entries in all.
         */
        String[] LAUNDRY_TIME_LIST_SUNDAY = {"", "7AM-8AM", "8AM-9AM", "9AM-10AM", "10AM-11AM", "11AM-12PM", "12PM-1PM", "1PM-2PM",
                "2PM-3PM", "3PM-4PM", "4PM-5PM", ""};
        /**
         * Empty strings at both ends around 11 start hours from 7AM to 5PM, 13 entries in all.
         */
        String[] HOUSE_CLEANING_TIME_LIST = {"", "7AM", "8AM", "9AM", "10AM", "11AM", "12PM", "1PM", "2PM", "3PM",
                "4PM", "5PM", ""};
        /**
         * Empty strings at both ends around 9 start hours from 7AM to 3PM, 11 entries in all.
         */
        String[] HOUSE_CLEANING_TIME_LIST_SUNDAY = {"", "7AM", "8AM", "9AM", "10AM", "11AM", "12PM", "1PM", "2PM", "3PM", ""};
        /**
         * Both arrays have seven entries in the same order, Monday at index 0 through Sunday at
         * index 6, so one index picks the matching English or Thai name.
         */
        String[] DAY_OF_WEEK = new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
        String[] DAY_OF_WEEK_THAI = new String[]{"จันทร์", "อังคาร", "พุธ", "พฤหัสบดี", "ศุกร์", "เสาร์", "อาทิตย์"};
    }

    interface ServiceTypeItemKeyword {
        String BATHROOM = "BathRoom";
        String BEDROOM = "BedRoom";
        String SQUAREMETER = "SquareMetter";
    }

    interface ServiceTypeKeyword {
        String SPECIAL_PACKAGE = "SpecialPackages";
        String HOUSE_CLEANING = "HouseCleaning";
        String WASH_FOLD = "WashAndFold";
        String IRON = "Ironing";
        String WASH_IRON = "WashAndIron";
        String DRY_CLEANING = "DryCleaning";
    }

    /**
     * Codes 1 through 8 are distinct from each other, and the 9000 in GooglePlayService lies
     * outside that range.
     */
    interface ActivityRequestCode {
        int CAMERA_REQUEST = 1;
        int CHOOSE_PHOTO_REQUEST = 2;
        int PIC_CROP = 3;
        int CARD = 4;
        int TOKEN = 5;
        int REQUEST_CONNECT_DEVICE = 6;
        int REQUEST_ENABLE_BT = 7;
        int COMMENT_RATING = 8;
    }

    interface GooglePlayService {
        int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    }

    interface ViewPagerSetting {
        int SCREEN_OFF_LIMIT = 3;
        int AUTO_SLIDE_TIME = 5000;
    }

    interface LoginOption {
        String SMS = "sms";
        String EMAIL = "email";
    }

    /**
     * If both values count milliseconds, the 4000 timeout spans about 133 intervals of 30.
     */
    interface SplashPage {
        int SPLASH_TIME_OUT = 4000;
        int PROGRESS_INTERVAL = 30;
    }

    /**
     * 540 by 960 is half of 1080 by 1920 and keeps the same 9:16 ratio; every suffix already ends
     * in .jpeg, while EXTENSION and ImageExt.JPEG omit the dot.
     */
    interface ImageSize {
        int widthResize = 540;
        int heightResize = 960;
        String EXTENSION = "jpeg";
        String NORMAL_SIZE = ".jpeg";
        String AVATAR_SIZE = "-avatar.jpeg";
        String FULL_HD_SIZE = "-1080x1920.jpeg";
        String SMALL_SIZE = "-small.jpeg";
        String MEDIUM_SIZE = "-medium.jpeg";
        String LARGE_SIZE = "-large.jpeg";
        String DEFAULT = "-default.jpeg";
    }

    interface Animation {
        float ANIMATION_SPEED = 0.5f;
        long LONG_ANIMATION_SPEED = 300;
    }

    interface GCM {
        String KEY_TYPE_SETTING = "";
        String KEY_TYPE_WIFI_SHARE = "";

        String SENDER_ID = "YOUR_GCM_SENDER_ID";
    }

    interface FloatEquality {
        float Equality = 0.0000001f;
    }

    interface ErrorCode {
        int TOKEN_EXPIRE = 1108;
        int NOT_AUTHORIZED_CODE = 1100;
        int DISABLE_USER = 1208;
    }

    interface ImageExt {
        String JPEG = "jpeg";
        String JPG = "jpg";
        String PNG = "png";
    }

    /**
     * Declares no constants.
     */
    interface ResponseStatus {
    }

    /**
     * Each service pairs a keyword without spaces with a display name that contains one.
     */
    interface BigService {
        String HOME_SERVICE = "HomeService";
        String HOME_SERVICE_NAME = "Home Service";
        String LAUNDRY = "LaundryService";
        String LAUNDRY_NAME = "Laundry Service";
    }

    interface SettingKeyword {
        String TIME_INTERVAL_SYNC = "TIME_INTERVAL_SYNC";
        String IOS_APP_URL = "iOSAppUrl";
        String ANDROID_APP_URL = "AndoirdAppUrl";
        String TERM_OF_USE = "TermOfUseUrl";
        String PRIVACY_POLICY = "PrivacyPolicyUrl";
        String FAQUrl = "FAQUrl";
        String LIVE_CHAT = "LiveChatUrl";
        String FACEBOOK_URL = "facebookUrl";
        String SERVICE_NOT_AVAI_ENG = "ServiceNotAvaiEng";
        String SERVICE_NOT_AVAI_THAI = "ServiceNotAvaiThai";
        String OMISE_VAT = "OmiseVAT";
        String PROMOTION_SHARE = "PromotionCodeValueForShare";
        String PROMOTION_LIKE = "PromotionCodeValueForLike";
        String PROMOTION_RATING = "PromotionCodeValueForRating";
        /**
         * 1000 * 60 * 5 evaluates to 300000, which is five minutes when counted in milliseconds.
         */
        int TIME_INTERVAL_DEFAULT = 1000 * 60 * 5;
    }
}
