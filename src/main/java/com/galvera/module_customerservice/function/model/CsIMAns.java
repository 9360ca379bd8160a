package com.galvera.module_customerservice.function.model;

import java.util.List;

/**
 * The robot's answer: text.content is the answer (HTML, plain text, a JSON array of flights or a
 * JSON object with a model), text.question the similar questions, text.airlineType "D" for
 * departures.
 */
public class CsIMAns {
    private TextBean text;

    public TextBean getText() {
        return text;
    }

    public static class TextBean {
        private String content;
        private List<QuestionBean> question;
        private String airlineType;

        public String getContent() {
            return content;
        }

        public List<QuestionBean> getQuestion() {
            return question;
        }

        public String getAirlineType() {
            return airlineType;
        }

        public static class QuestionBean {
            private String question;

            public String getQuestion() {
                return question;
            }
        }
    }
}
