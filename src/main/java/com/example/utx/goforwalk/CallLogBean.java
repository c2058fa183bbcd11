/*
 * Plain holder for one call-log row, filled through its setters; number, name and date can be read
 * back, while id and type have setters only.
 */
package com.example.utx.goforwalk;

/**
 * One entry of the phone's call log (CallLog.Calls): row id, number, cached name, call type and
 * date "yyyy-MM-dd hh:mm:ss".
 */
public class CallLogBean {
    private int id;
    private String number;
    private String name;
    private int type;
    /**
     * The date stays exactly the text given to setDate; nothing here parses or checks its format.
     */
    private String date;

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
