package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the checklist entry type of the preventive save. The entries travel as the
 * "checklist_data" part.
 */
public class PreventiveDataSaveRequestModel {

    /**
     * One checklist answer: the checklist item's id and the option picked, 0 = NA, 1 = OK,
     * 2 = Not OK.
     */
    public static class ChecklistDatum implements Serializable {

        private final static long serialVersionUID = 886674074359960341L;
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("option")
        @Expose
        private int option;

        public void setId(int id) {
            this.id = id;
        }

        public int getOption() {
            return option;
        }

        public void setOption(int option) {
            this.option = option;
        }
    }
}
