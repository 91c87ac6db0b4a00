/*
 * Holds one question and its answer as nullable strings with plain getters and setters.
 */
package ir.quatalix.data.models;

public final class FaqModel {
    private String answer;
    private String question;

    public final String getAnswer() {
        return this.answer;
    }

    public final String getQuestion() {
        return this.question;
    }

    public final void setAnswer(String answer) {
        this.answer = answer;
    }

    public final void setQuestion(String question) {
        this.question = question;
    }
}
