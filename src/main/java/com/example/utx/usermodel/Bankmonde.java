/*
 * Decodes the bank list into Bank entries, each an id and a display name, both strings; the outer
 * array and each inner name share the key "bank".
 */
package com.example.utx.usermodel;

import java.util.List;

/**
 * The banks of Main/bank: {"bank":[{"id":"..","bank":".."}]}.
 */
public class Bankmonde {
    private List<Bank> bank;

    public List<Bank> getBank() {
        return bank;
    }

    public void setBank(List<Bank> bank) {
        this.bank = bank;
    }

    /**
     * One bank; the field bank holds its name.
     */
    public static class Bank {
        private String id;
        private String bank;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }
    }
}
