package com.renneza.healthmanagement.body;

/**
 * A medical report folder to create (name, time) or update (id with any of name, time, remark).
 * Unset fields stay null.
 */
public class FoldBody {

    private String id;
    private String name;
    private String time;
    private String remark;

    public FoldBody() {
    }

    public FoldBody(String name, String time) {
        this.name = name;
        this.time = time;
    }

    public FoldBody(String id, String name, String time) {
        this.id = id;
        this.name = name;
        this.time = time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
