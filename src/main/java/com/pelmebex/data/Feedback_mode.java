/*
 * Serializable holder of one feedback entry: an int id plus phone, request and answer strings,
 * each with a plain getter and setter.
 */
package com.pelmebex.data;

import java.io.Serializable;

public class Feedback_mode implements Serializable {
	/**
	 * A fixed id keeps older serialized copies readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private int str_id;
    private String str_phone;
    private String str_requese;
    private String str_answers;
	public int getStr_id() {
		return str_id;
	}
	public void setStr_id(int str_id) {
		this.str_id = str_id;
	}
	public String getStr_phone() {
		return str_phone;
	}
	public void setStr_phone(String str_phone) {
		this.str_phone = str_phone;
	}
	public String getStr_requese() {
		return str_requese;
	}
	public void setStr_requese(String str_requese) {
		this.str_requese = str_requese;
	}
	public String getStr_answers() {
		return str_answers;
	}
	public void setStr_answers(String str_answers) {
		this.str_answers = str_answers;
	}
}
