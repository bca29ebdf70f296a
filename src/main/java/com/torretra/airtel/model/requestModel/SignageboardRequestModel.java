package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Signage board form request: id and token beside a Data block written under "data". The
 * site-data reply reads its "Signage_Board" section into the same Data.
 */
public class SignageboardRequestModel implements Serializable {

    private final static long serialVersionUID = 4854944680521642353L;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("token")
    @Expose
    private String token;

    public void setData(Data data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class Data implements Serializable {

        private final static long serialVersionUID = 448715347755228487L;
        @SerializedName("signage_board")
        @Expose
        private String signageBoard;
        /**
         * Sent and read back as "images", one object holding the photo URL of each answer.
         */
        @SerializedName("images")
        @Expose
        private Image images = new Image();

        public String getSignageBoard() {
            return signageBoard;
        }

        public void setSignageBoard(String signageBoard) {
            this.signageBoard = signageBoard;
        }

        public Image getImages() {
            return images;
        }
    }

    /**
     * Photo URLs keyed by the answer's key plus "_image", the same name as the multipart part that
     * uploads the file.
     */
    public static class Image implements Serializable {

        private final static long serialVersionUID = 6272115611789029560L;
        @SerializedName("signage_board_image")
        @Expose
        private String signage_board_image;

        public String getSignage_board_image() {
            return signage_board_image;
        }
    }
}
