/*
 * Serializable poll definition: an id, three flags, a style, an end time and a question, all held
 * as strings, plus a list of SurveyChoice options. toString prints every field, and each choice
 * through its own toString.
 */
package com.cysabex.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class Survey implements Serializable{

	
	private static final long serialVersionUID = -777370767209952087L;
	
	private String survey_id;
	/**
	 * The three is_ fields are strings, not booleans, so their meaning depends on the text the
	 * producer supplies; this class never interprets them.
	 */
	private String is_multiple;
	private String is_endearly;
	private String is_showresult;
	private String survey_style;
	/**
	 * A plain string, with no parsing or format check here.
	 */
	private String survey_endtime;
	private String survey_question;
	private ArrayList<SurveyChoice> survey_choice;
	
	/**
	 * All seven string fields start empty rather than null; survey_choice is the only field left
	 * null until setSurvey_choice is called.
	 */
	public Survey()
	{
		
		survey_id = "";
		is_multiple = "";
		is_endearly = "";
		is_showresult = "";
		survey_style = "";
		survey_endtime = "";
		survey_question = "";
	}
	
	public String getSurvey_id() {
		return survey_id;
	}
	
	public void setSurvey_id(String survey_id) {
		this.survey_id = survey_id;
	}
	
	public String getIs_multiple() {
		return is_multiple;
	}
	
	public void setIs_multiple(String is_multiple) {
		this.is_multiple = is_multiple;
	}
	
	public String getIs_endearly() {
		return is_endearly;
	}
	
	public void setIs_endearly(String is_endearly) {
		this.is_endearly = is_endearly;
	}
	
	public String getIs_showresult() {
		return is_showresult;
	}
	
	public void setIs_showresult(String is_showresult) {
		this.is_showresult = is_showresult;
	}
	
	public String getSurvey_style() {
		return survey_style;
	}
	
	public void setSurvey_style(String survey_style) {
		this.survey_style = survey_style;
	}
	
	public String getSurvey_endtime() {
		return survey_endtime;
	}
	
	public void setSurvey_endtime(String survey_endtime) {
		this.survey_endtime = survey_endtime;
	}
	
	public String getSurvey_question() {
		return survey_question;
	}
	
	public void setSurvey_question(String survey_question) {
		this.survey_question = survey_question;
	}
	
	public ArrayList<SurveyChoice> getSurvey_choice() {
		return survey_choice;
	}
	
	public void setSurvey_choice(ArrayList<SurveyChoice> survey_choice) {
		this.survey_choice = survey_choice;
	}

	@Override
	public String toString() {
		return "Survey [survey_id=" + survey_id + ", is_multiple="
				+ is_multiple + ", is_endearly=" + is_endearly
				+ ", is_showresult=" + is_showresult + ", survey_style="
				+ survey_style + ", survey_endtime=" + survey_endtime
				+ ", survey_question=" + survey_question + ", survey_choice="
				+ survey_choice + "]";
	}
	
	
	
}
