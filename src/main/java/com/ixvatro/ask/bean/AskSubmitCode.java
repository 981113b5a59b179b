/*
 * Holds one question_code string with a getter only; by default Gson maps a JSON key of the same
 * name onto it.
 */
package com.ixvatro.ask.bean;

public class AskSubmitCode {
    private String question_code;

    public String getQuestion_code() {
        return question_code;
    }
}
