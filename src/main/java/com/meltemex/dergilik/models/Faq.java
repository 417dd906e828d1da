/*
 * Holds one question and answer that Moshi parses, and drives an expandable row through Android
 * data binding. The expanded flag decides both bound values: the end icon (minus when open, plus
 * when closed) and whether the answer view is VISIBLE or GONE. Changing the flag through
 * setExpanded is what tells bound views to refresh both values.
 */
package com.meltemex.dergilik.models;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.meltemex.dergilik.R;
import com.squareup.moshi.Json;

import java.io.Serializable;

public class Faq extends BaseObservable implements Serializable {

    @Json(name = "Answer")
    private String Answer;

    @Json(name = "Question")
    private String Question;

    @Json(name = "expanded")
    private boolean expanded;

    public String getAnswer() {
        return Answer;
    }

    @Bindable
    public int getAnswerDrawableEnd() {
        return expanded ? R.drawable.icon_minus : R.drawable.icon_plus;
    }

    @Bindable
    public int getAnswerVisibility() {
        return expanded ? View.VISIBLE : View.GONE;
    }

    public String getQuestion() {
        return Question;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    /**
     * Assigning expanded directly would leave bound views showing stale icons and visibility,
     * because only the notifications below trigger a refresh.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // generated data binding ids of the two bindable answer properties
        notifyPropertyChanged(4);
        notifyPropertyChanged(3);
    }

    public void setQuestion(String question) {
        Question = question;
    }
}
