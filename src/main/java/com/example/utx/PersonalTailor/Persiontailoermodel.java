/*
 * Gson target for the model_title reply: a list of Form entries, each pairing a field key (Field)
 * with its display text (Comment).
 */
package com.example.utx.PersonalTailor;

import java.util.ArrayList;

public class Persiontailoermodel {

    private ArrayList<Form> form;

    public ArrayList<Form> getForm() {
        return form;
    }

    public void setForm(ArrayList<Form> form) {
        this.form = form;
    }

    public class Form{
        /**
         * Plain Gson maps JSON keys to these names as written, so the reply's keys are "Field" and
         * "Comment".
         */
        private String Field;
        private String Comment;

        public String getField() {
            return Field;
        }

        public void setField(String field) {
            Field = field;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String comment) {
            Comment = comment;
        }
    }
}
