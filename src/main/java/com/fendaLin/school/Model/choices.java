/*
 * Holds the four answer options for one question and is stored inside Ans. Unlike the other model
 * classes here, its getters take no arguments. It can be built empty or with all four options at
 * once.
 */
package com.fendaLin.school.Model;

public class choices {
    private String Choice1;
    private String Choice2;
    private String Choice3;
    private String Choice4;

    public choices() {
    }

    /**
     * Options keep the order they are passed in: the first argument becomes Choice1, the second
     * Choice2, and so on. Nothing checks for duplicate or null options.
     */
    public choices(String Choice1,String Choice2,String Choice3,String Choice4) {
        this.Choice1 = Choice1;
        this.Choice2 = Choice2;
        this.Choice3 = Choice3;
        this.Choice4 = Choice4;
    }

    public String getChoice1() {
        return Choice1;
    }

    public void setChoice1(String choice1) {
        this.Choice1 = choice1;
    }

    public String getChoice2() {
        return Choice2;
    }

    public void setChoice2(String choice2) {
        this.Choice2 = choice2;
    }

    public String getChoice3() {
        return Choice3;
    }

    public void setChoice3(String choice3) {
        this.Choice3 = choice3;
    }

    public String getChoice4() {
        return Choice4;
    }

    public void setChoice4(String choice4) {
        this.Choice4 = choice4;
    }
}
