/*
 * Holds no fields besides its serialVersionUID, so instances carry no data.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * The detail of one question. Nothing in the tree reads its fields.
 */
public class QuestionDetail implements Serializable {

    private static final long serialVersionUID = 1L;
}
