/*
 * Holds the tower section of an audit for Gson to map to JSON. The outer request carries an id, a
 * token and a Data. Data holds three string answers about rust, pillar damage and missing nuts and
 * bolts, plus one Image object. Image keeps a photo string for each of those same three checks,
 * keyed by the answer's key with _image added. Unlike the shelter model, images here is a single
 * object, not a list, and the with* methods mutate this instance and return it for chaining.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TowerRequestModel implements Serializable
{

    /**
     * Static, so Gson never writes it into the JSON; it only pins the Java serialization form.
     */
    private final static long serialVersionUID = 7436281011580059887L;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("token")
    @Expose
    private String token;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public TowerRequestModel withData(Data data) {
        this.data = data;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TowerRequestModel withId(String id) {
        this.id = id;
        return this;
    }

    public String getToken() {
        return token;
    }

    /**
     * Token has a plain setter only; there is no withToken to chain.
     */
    public void setToken(String token) {
        this.token = token;
    }



    public static class Data   implements Serializable {

        private final static long serialVersionUID = -132627620027376601L;
        /**
         * The answers are strings and nothing here checks or restricts their values.
         */
        @SerializedName("tower_rusted")
        @Expose
        private String towerRusted;
        @SerializedName("pillar_damaged")
        @Expose
        private String pillarDamaged;
        @SerializedName("any_nut_bolts_missing")
        @Expose
        private String anyNutBoltsMissing;

        /**
         * A single object under the images key; left null it is dropped from the JSON by Gson's
         * default null handling, and the three photo fields inside are likewise omitted one by one
         * when null.
         */
        @SerializedName("images")
        @Expose
        private Image images;

        public Image getImages() {
            return images;
        }

        public void setImages(Image images) {
            this.images = images;
        }


        public String getTowerRusted() {
            return towerRusted;
        }

        public void setTowerRusted(String towerRusted) {
            this.towerRusted = towerRusted;
        }

        public Data withTowerRusted(String towerRusted) {
            this.towerRusted = towerRusted;
            return this;
        }

        public String getPillarDamaged() {
            return pillarDamaged;
        }

        public void setPillarDamaged(String pillarDamaged) {
            this.pillarDamaged = pillarDamaged;
        }

        public Data withPillarDamaged(String pillarDamaged) {
            this.pillarDamaged = pillarDamaged;
            return this;
        }

        public String getAnyNutBoltsMissing() {
            return anyNutBoltsMissing;
        }

        public void setAnyNutBoltsMissing(String anyNutBoltsMissing) {
            this.anyNutBoltsMissing = anyNutBoltsMissing;
        }

        public Data withAnyNutBoltsMissing(String anyNutBoltsMissing) {
            this.anyNutBoltsMissing = anyNutBoltsMissing;
            return this;
        }

    }
    /**
     * Declared in the outer class rather than inside Data, yet referenced by Data.images; as a
     * static nested class it needs no outer instance, so Gson can create it on its own.
     */
    public static class Image implements Serializable {


        @SerializedName("tower_rusted_image")
        @Expose
        private String tower_rusted_image;
        @SerializedName("pillar_damaged_image")
        @Expose
        private String pillar_damaged_image;
        @SerializedName("any_nut_bolts_missing_image")
        @Expose
        private String any_nut_bolts_missing_image;

        public String getTower_rusted_image() {
            return tower_rusted_image;
        }

        public void setTower_rusted_image(String tower_rusted_image) {
            this.tower_rusted_image = tower_rusted_image;
        }

        public String getPillar_damaged_image() {
            return pillar_damaged_image;
        }

        public void setPillar_damaged_image(String pillar_damaged_image) {
            this.pillar_damaged_image = pillar_damaged_image;
        }

        public String getAny_nut_bolts_missing_image() {
            return any_nut_bolts_missing_image;
        }

        public void setAny_nut_bolts_missing_image(String any_nut_bolts_missing_image) {
            this.any_nut_bolts_missing_image = any_nut_bolts_missing_image;
        }
    }
}
