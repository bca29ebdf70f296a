/*
 * Shows a paged group chat for one site and issue: it loads history from and posts messages to a
 * Retrofit client service, and takes live messages from a local broadcast. onCreate builds the
 * views in initialisation, wires the handlers in listener, then loads page 0 through
 * getTextMessages. getTextMessages packs the shared fields (token, site id, static issueId, last
 * typed text) into a request for getAllMessage. The paging state (currentPage, TOTAL_PAGES,
 * isLoading, isLastPage) is moved forward by the scroll listener and then reset, extended or
 * rolled back by the response callbacks. The site users returned with page 0 feed the '@'
 * suggestion list and the info dialog.
 */
package com.torretra.airtel.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torretra.airtel.R;
import com.torretra.airtel.adapter.GroupChatAdapter;
import com.torretra.airtel.adapter.GroupChatSuggetionAdapter;
import com.torretra.airtel.model.requestModel.GroupChatAllMessageRequestModel;
import com.torretra.airtel.model.requestModel.GroupChatSaveMessageRequestModel;
import com.torretra.airtel.model.responceModel.GroupChatAllMessageResponseModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.PaginationAdapterCallback;
import com.torretra.airtel.utility.PaginationScrollListener;
import com.torretra.airtel.utility.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupChatActivity extends AppCompatActivity implements PaginationAdapterCallback
{
    private Toolbar mToolbar;
    private ImageView mRefreshIv, mInfo;
    private Dialog mDialogNetworkError;
    private ProgressDialog mProgressDialog;
    private EditText mMessageText;
    private ImageView mSendMessage;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView groupChatRv;
    private RelativeLayout chatRv;
    private TextView mDataNotFoundTv, mSiteIdTv;
    private BroadcastReceiver receiver;
    private IntentFilter filter;
    private RecyclerView recyclerPeople, mSugesionRv;
    private CardView mSugesionCv;
    private AppPreferences mAppPreferences;
    private List<GroupChatAllMessageResponseModel.Result> mMessageList;
    private List<GroupChatAllMessageResponseModel.SiteUser> mSuggestionList = new ArrayList<>();
    /**
     * Set from the "issueId" intent extra in initialisation and cleared to "" in onDestroy. Being
     * public and static, it is one value shared by every instance and visible to other classes.
     */
    public static String issueId;
    /**
     * mMessage holds the text last read from the input when sending, and getTextMessages also puts
     * it into every fetch request. mToken is the stored "user_id", sent as the token with every
     * request.
     */
    private String mToken, mMessage, mSiteId;
    private GroupChatAdapter chatAdapter;
    private int PAGE_START = 0;
    /**
     * Set to true by the scroll listener just before it requests a later page, and cleared when
     * that request succeeds or fails. On failure it also marks that currentPage must be stepped
     * back.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Zero-based page index. Page 0 is special in getAllMessage: it shows the progress dialog,
     * clears the adapter, reloads the suggestion users and scrolls to the newest message.
     */
    private int currentPage = PAGE_START;
    /**
     * Page count reported by the server (getPageNo). It is refreshed on every successful fetch and
     * limits how far loadMoreItems advances.
     */
    private int TOTAL_PAGES = 0;
    private GroupChatSuggetionAdapter mGroupChatSuggetionAdapter;
    public Dialog mDialog;
    /**
     * Read from the "isOpenFrg" extra; it only decides whether the chatRv layout is shown or gone.
     */
    private boolean isOpenFrg = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back));
        initialisation();
        listener();

        // Only page 0 is requested here. When offline, the error dialog's button checks the
        // connection again on each tap and stays open until a connection is found, then fetches.
        if(Utils.isNetworkConnected(this,true))
        {
            //CAll api of messages
            getTextMessages(currentPage);
        }
        else
        {
            mDialogNetworkError.show();
            Button button = mDialogNetworkError.findViewById(R.id.btn_dialog);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(Utils.isNetworkConnected(GroupChatActivity.this,true))
                    {
                        mDialogNetworkError.dismiss();
                        //CAll api of messages
                        getTextMessages(currentPage);
                    }
                }
            });
        }
    }

    /**
     * The parameter shadows the field. The request carries the passed page, but getAllMessage
     * reads the field currentPage for its page-0 handling, so every caller passes the field itself
     * to keep the two equal.
     */
    private void getTextMessages(int currentPage)
    {
        GroupChatAllMessageRequestModel requestModel=new GroupChatAllMessageRequestModel();
        requestModel.setMessage(mMessage);
        requestModel.setSiteId(mSiteId);
        requestModel.setSurveillanceIssueId(issueId);
        requestModel.setToken(mToken);
        requestModel.setPageCurrent(currentPage);
        getAllMessage(requestModel);
    }

    private void initialisation()
    {
        mAppPreferences=AppPreferences.getPrefs(this);
        issueId = "";
        mDataNotFoundTv = findViewById(R.id.dataNotFoundTv);

        // getStringExtra returns null when the extra is absent, so the empty string assigned just
        // above is replaced by null in that case.
        issueId = getIntent().getStringExtra("issueId");
        isOpenFrg = getIntent().getBooleanExtra("isOpenFrg", false);
        // A site id passed in the intent wins; otherwise the stored "site_id" preference is used
        // for all requests.
        if (getIntent().getStringExtra("siteId") != null) {
            mSiteId = getIntent().getStringExtra("siteId");

        } else {
            mSiteId = mAppPreferences.getStringValue("site_id");
        }

        mToolbar = findViewById(R.id.toolbar);
        mInfo = mToolbar.findViewById(R.id.infoBtn);
        mSiteIdTv = findViewById(R.id.siteIdTv);
        mRefreshIv = mToolbar.findViewById(R.id.refreshIv);
        mDialogNetworkError= Utils.showInternetConnectionErrorDialog(this,getResources().getString(R.string.internet_connection_error));
        mProgressDialog=Utils.getProgressDialog(this);
        mMessageText=findViewById(R.id.chat_edt_txt);
        mSendMessage=findViewById(R.id.send_chat);
        groupChatRv=findViewById(R.id.chat_rv);
        mSugesionCv = findViewById(R.id.sugesionCv);
        mSugesionRv = findViewById(R.id.sugesionRv);
        chatRv = findViewById(R.id.chatRv);

        //Show the site id
        if (getIntent().getStringExtra("siteIdShow") == null && mAppPreferences.getStringValue("site_id_show").length() > 0)
            mSiteIdTv.setText(mAppPreferences.getStringValue("site_id_show"));
        else if (getIntent().getStringExtra("siteIdShow") != null) {
            // Reached only when the intent carries "siteIdShow", which takes priority over the
            // stored "site_id_show". The stored value is shown only when the extra is absent and
            // the value is non-empty; otherwise the view keeps its layout text.
            try {
                mSiteIdTv.setText(getIntent().getStringExtra("siteIdShow"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mToken=mAppPreferences.getStringValue("user_id");
        linearLayoutManager = new LinearLayoutManager(this ,LinearLayoutManager.VERTICAL,false);
        // With reverse layout, adapter position 0 is drawn at the bottom and higher positions
        // stack upward. That is why the code scrolls to a low position after adding or reloading
        // messages.
        linearLayoutManager.setReverseLayout(true);
        groupChatRv.setLayoutManager(linearLayoutManager);
        chatAdapter=new GroupChatAdapter(this);
        groupChatRv.setItemAnimator(new DefaultItemAnimator());
        groupChatRv.setAdapter(chatAdapter);

        mSugesionRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The suggestion adapter shares the mSuggestionList reference and passes false as its
        // flag, while launchInfoDlg passes true.
        mGroupChatSuggetionAdapter=new GroupChatSuggetionAdapter(this,mSuggestionList,false);
        mSugesionRv.setItemAnimator(new DefaultItemAnimator());
        mSugesionRv.setAdapter(mGroupChatSuggetionAdapter);

        if (isOpenFrg)
            chatRv.setVisibility(View.VISIBLE);
        else
            chatRv.setVisibility(View.GONE);

        // The receiver is only built here. It is registered in onResume and unregistered in
        // onPause, so pushed messages are added only while the screen is in the foreground.
        filter = new IntentFilter();
        filter.addAction("msg.from.push_notification");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                //extract our message from intent

                GroupChatAllMessageResponseModel.Result groupChatData = new GroupChatAllMessageResponseModel.Result();

                // The bubble is built from the "msg", "name" and "dateTime" extras and marked as
                // not the user's own message. The time string is shown exactly as received.
                if (intent != null) {
                    groupChatData.setMessage(intent.getStringExtra("msg"));
                    groupChatData.setUserIdWithName(intent.getStringExtra("name"));
                    groupChatData.setMyMessage(false);
                    new SimpleDateFormat("dd MMM | HH:mm a").format(new Date());
                    groupChatData.setCreatedAt(intent.getStringExtra("dateTime"));
                    // The new item is added, then the view scrolls near the bottom and the whole
                    // list is redrawn.
                    chatAdapter.addNew(groupChatData);
                    groupChatRv.smoothScrollToPosition(1);
                    chatAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    private void listener()
    {
        // A refresh restarts paging: isLastPage is cleared and currentPage is set to 0, so
        // getAllMessage shows the progress dialog, clears the list and reloads the suggestion
        // users.
        mRefreshIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if(Utils.isNetworkConnected(GroupChatActivity.this,true))
                {
                    isLastPage=false;
                    currentPage=0;

                    //CAll api of messages
                    getTextMessages(currentPage);
                }
                else
                {
                    mDialogNetworkError.show();
                    Button button = mDialogNetworkError.findViewById(R.id.btn_dialog);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(Utils.isNetworkConnected(GroupChatActivity.this,true))
                            {
                                mDialogNetworkError.dismiss();
                                //CAll api of messages
                                getTextMessages(currentPage);
                            }
                        }
                    });
                }
            }
        });

        // Opens the member dialog with true as the suggestion adapter's flag.
        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                launchInfoDlg(true);
            }
        });

        // Only length is checked, so any non-empty text is sent, even spaces only. The input is
        // cleared as soon as the request is queued, without waiting for the response.
        mSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(Utils.isNetworkConnected(GroupChatActivity.this,true))
                {
                    mMessage=mMessageText.getText().toString();
                    if(mMessage.length()>0)
                    {
                        //Api call for save text message
                        GroupChatSaveMessageRequestModel requestModel=new GroupChatSaveMessageRequestModel();
                        requestModel.setMessage(mMessage);
                        requestModel.setSiteId(mSiteId);
                        requestModel.setSurveillanceIssueId(issueId);
                        requestModel.setToken(mToken);
                        saveMessage(requestModel);
                        mMessageText.setText("");
                    }
                    else
                    {
                        Utils.showToast(GroupChatActivity.this,getResources().getString(R.string.please_write_something));
                    }
                }
                else
                {
                    mDialogNetworkError.show();
                    Button button = mDialogNetworkError.findViewById(R.id.btn_dialog);
                    // Once the connection is back, this repeats the send using the input's text at
                    // that moment, not the text from the first tap.
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(Utils.isNetworkConnected(GroupChatActivity.this,true))
                            {
                                mDialogNetworkError.dismiss();
                                mMessage=mMessageText.getText().toString();
                                if(mMessage.length()>0)
                                {
                                    //Api call for save text message
                                    GroupChatSaveMessageRequestModel requestModel=new GroupChatSaveMessageRequestModel();
                                    requestModel.setMessage(mMessage);
                                    requestModel.setSiteId(mSiteId);
                                    requestModel.setSurveillanceIssueId(issueId);
                                    requestModel.setToken(mToken);
                                    saveMessage(requestModel);
                                    mMessageText.setText("");
                                }
                                else
                                {
                                    Utils.showToast(GroupChatActivity.this,getResources().getString(R.string.please_write_something));
                                }
                            }
                        }
                    });
                }
            }
        });

        // loadMoreItems advances only while TOTAL_PAGES is greater than currentPage. It sets
        // isLoading before bumping currentPage, so isLoading() reports true while the request is
        // out; onFailure undoes the bump.
        groupChatRv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems()
            {
                if(TOTAL_PAGES>(currentPage))
                {
                    isLoading=true;
                    currentPage +=1;
                    getTextMessages(currentPage);
                }
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {

                return isLoading;
            }
        });

        // Suggestions appear only when the whole field is exactly "@". Any other content, such as
        // "@a" or "hi @", hides them. Each time, a fresh adapter is built over the current
        // mSuggestionList, so it shows the users loaded with page 0.
        mMessageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        if (charSequence.toString().equalsIgnoreCase("@")) {
                            mSugesionRv.setVisibility(View.VISIBLE);
                            mSugesionCv.setVisibility(View.VISIBLE);
                            mSugesionRv.setLayoutManager(new LinearLayoutManager(GroupChatActivity.this, LinearLayoutManager.VERTICAL, false));
                            mGroupChatSuggetionAdapter = new GroupChatSuggetionAdapter(GroupChatActivity.this, mSuggestionList, false);
                            mSugesionRv.setItemAnimator(new DefaultItemAnimator());
                            mSugesionRv.setAdapter(mGroupChatSuggetionAdapter);
                            mGroupChatSuggetionAdapter.notifyDataSetChanged();
                        } else {
                            mSugesionRv.setVisibility(View.GONE);
                            mSugesionCv.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home arrow closes the screen with the slide-out animation. True is returned for
        // every item, handled or not.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(0,R.anim.right_to_left);
        }
        return true;
    }

    //Retry loading the current page of messages
    @Override
    public void retryPageLoad()
    {
        // Requests the page currentPage points at, without changing any paging state.
        getTextMessages(currentPage);
    }

    /**
     * The outcome branches as follows: success echoes the message locally; status false with
     * change 1 logs out; any other false status shows the server's message; a missing body shows a
     * generic server error; a network failure only shows a toast.
     */
    private void saveMessage(GroupChatSaveMessageRequestModel requestModel)
    {
        final String sentMessage = mMessage;
        ServiceGenerator.getInstance().getClientService().saveMessage(requestModel).enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response)
            {
                if(response.body()!=null&&response.body().isStatus())
                {
                    //Success when data succesfully saved

                    response.body().getMessage().toString();
                    GroupChatAllMessageResponseModel.Result groupChatData = new GroupChatAllMessageResponseModel.Result();
                    // The echoed bubble uses the text as it was when this request was sent, and the
                    // time is the local clock in "dd MMM | HH:mm a" form.
                    groupChatData.setMessage(sentMessage);
                    // The echoed bubble takes its sender fields from the stored "user_name" and
                    // "userIdName" and is marked as the user's own message.
                    groupChatData.setUsername(mAppPreferences.getStringValue("user_name"));
                    groupChatData.setUserIdWithName(mAppPreferences.getStringValue("userIdName"));
                    groupChatData.setMyMessage(true);
                    SimpleDateFormat formatter = new SimpleDateFormat("dd MMM | HH:mm a");
                    Date date = new Date();
                    groupChatData.setCreatedAt(formatter.format(date));
                    chatAdapter.addNew(groupChatData);
                    // Same scroll and redraw as for a pushed message. The empty-state text is
                    // hidden because the list now holds at least this item.
                    groupChatRv.smoothScrollToPosition(1);
                    chatAdapter.notifyDataSetChanged();
                    mDataNotFoundTv.setVisibility(View.GONE);
                    groupChatRv.setVisibility(View.VISIBLE);
                }
                else if(response.body()!=null && !response.body().isStatus() && response.body().getChange()==1)
                {
                    //Status false when session expired
                    HomeActivity.mSiteDate.clear();
                    // The shared site data in HomeActivity is cleared before logging out.
                    Utils.logOut(GroupChatActivity.this);
                }
                else if(response.body()!=null && !response.body().isStatus())
                {
                    //Status false when something wrong
                    String message=response.body().getMessage();
                    Utils.showErrorDialog(GroupChatActivity.this,message).show();
                }
                else
                {
                    Utils.showErrorDialog(GroupChatActivity.this,getResources().getString(R.string.server_error)).show();
                }
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                Utils.showToast(GroupChatActivity.this,getResources().getString(R.string.error_msg));
            }
        });
    }

        /**
         * Only page 0 shows the blocking progress dialog. It is dismissed after any page-0
         * response and after any failure.
         */
        private void getAllMessage(GroupChatAllMessageRequestModel requestModel) {

        if(currentPage==0)
        {
            mProgressDialog.show();
        }
        ServiceGenerator.getInstance().getClientService().getAllMessage(requestModel).enqueue(new Callback<GroupChatAllMessageResponseModel>() {
            @Override
            public void onResponse(Call<GroupChatAllMessageResponseModel> call, Response<GroupChatAllMessageResponseModel> response)
            {

                if(response.body()!=null && response.body().getStatus())
                {
                    //Status true get all messages in response
                    if(currentPage==0)
                    {
                        // A page-0 reset replaces mSuggestionList with the site users and empties
                        // the chat adapter before the new page is added.
                        TOTAL_PAGES=0;
                        mSuggestionList =response.body().getSiteUsers();
                        mGroupChatSuggetionAdapter.notifyDataSetChanged();
                        chatAdapter.clearList();
                    }
                    // The loading footer is removed before the new page is appended, and the
                    // footer decision below may add it back after the items.
                    chatAdapter.removeLoadingFooter();
                    isLoading=false;
                    response.body().getMessage().toString();

                    if(currentPage==0)
                    {
                        TOTAL_PAGES=response.body().getPageNo();
                        groupChatRv.setHasFixedSize(true);
                    }
                    mMessageList=response.body().getResult();
                    // TOTAL_PAGES is taken from every response, so a later page can change the
                    // count that loadMoreItems checks.
                    TOTAL_PAGES=response.body().getPageNo();
                    chatAdapter.addAll(mMessageList);
                    // The count is the adapter's total after adding, so on later pages the empty
                    // state depends on all loaded pages, not only this one.
                    if(chatAdapter.getItemCount()==0)
                    {
                        mDataNotFoundTv.setVisibility(View.VISIBLE);
                        groupChatRv.setVisibility(View.GONE);
                    }
                    else
                    {
                        mDataNotFoundTv.setVisibility(View.GONE);
                        groupChatRv.setVisibility(View.VISIBLE);
                    }

                    // On page 0 the footer is added when TOTAL_PAGES is neither 0 nor 1, since
                    // currentPage 0 always passes the other two checks; for example, 3 pages gives
                    // a footer and 1 page sets isLastPage. On later pages the footer stays unless
                    // currentPage+1 equals TOTAL_PAGES; with 3 pages, page 1 gets a footer and
                    // page 2 is the last.
                    if (currentPage==0)
                    {
                        if(TOTAL_PAGES!=1&&TOTAL_PAGES!=0&&!(currentPage ==1)&&currentPage<=TOTAL_PAGES)
                        {
                            chatAdapter.addLoadingFooter();
                        }
                        else
                        {
                            isLastPage=true;
                        }
                    }
                    else
                    {
                        if(currentPage +1 != TOTAL_PAGES)
                        {
                            chatAdapter.addLoadingFooter();
                        }
                        else
                        {
                            isLastPage = true;
                        }
                    }
                }
                else if(response.body()!=null && !response.body().getStatus() && response.body().getChange()==1)
                {
                    //status false in response when session expired
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(GroupChatActivity.this);
                }

                else if(response.body()!=null)
                {
                    //status false in response when something wrong

                    Utils.showErrorDialog(GroupChatActivity.this,response.body().getMessage().toString()).show();
                }
                else
                {
                    Utils.showErrorDialog(GroupChatActivity.this,getResources().getString(R.string.server_error)).show();
                }
                // The dialog is dismissed only on page 0, where it was shown. Scrolling also
                // happens only on page 0, so loading older pages does not move the view.
                if(currentPage==0)
                {
                    mProgressDialog.dismiss();
                }

                if(currentPage==0)
                {
                    groupChatRv.smoothScrollToPosition(1);
                }
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<GroupChatAllMessageResponseModel> call, Throwable t)
            {
                // The step back applies only to a scroll-triggered load. For example, if loading
                // page 2 fails, currentPage returns to 1, and the next loadMoreItems moves it to 2
                // again.
                Utils.showToast(GroupChatActivity.this,getResources().getString(R.string.api_failure));
                if (isLoading)
                {
                    isLoading = false;
                    currentPage -= 1;
                }
                mProgressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        // The static id is cleared, so any later read of GroupChatActivity.issueId sees an empty
        // value.
        issueId = "";
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. Pairing registration in
        // onResume with unregistration in onPause gives each register exactly one unregister.
        if (filter != null)
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Leaves with the same slide-out animation as the home arrow.
        super.onBackPressed();
        finish();
        overridePendingTransition(0,R.anim.right_to_left);
    }

    public void setTagName(String name){
        String str = mMessageText.getText().toString() + name + " ";
        mMessageText.setText(str);
        mMessageText.setSelection(str.length());
        mSugesionRv.setVisibility(View.GONE);
    }

    /**
     * A new dialog is built on each call and kept in mDialog for its close button.
     * mGroupChatSuggetionAdapter is replaced by an adapter over the current mSuggestionList using
     * isDel as its flag.
     */
    public void launchInfoDlg(boolean isDel) {
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.group_chat_info_dialog);
        mDialog.setCanceledOnTouchOutside(true);

        RecyclerView sugesionRv = mDialog.findViewById(R.id.sugesionRv);
        sugesionRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mGroupChatSuggetionAdapter = new GroupChatSuggetionAdapter(this, mSuggestionList, isDel);
        sugesionRv.setItemAnimator(new DefaultItemAnimator());
        sugesionRv.setAdapter(mGroupChatSuggetionAdapter);

        FloatingActionButton cancelIv = mDialog.findViewById(R.id.cancelIv);
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // This later call overrides the true set above, so touching outside does not close the
        // dialog and the close button dismisses it.
        mDialog.setCanceledOnTouchOutside(false);
        // The keyboard stays hidden, the window background is transparent so the layout's own
        // background shows, and the dialog spans the full width with its height wrapping the
        // content.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }
}
