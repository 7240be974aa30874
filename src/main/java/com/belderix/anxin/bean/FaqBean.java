/*
 * Wraps the FAQ reply: FaqBean holds a DataBean, whose results list holds Faq entries, each with a
 * question, an answer and a local open flag.
 */
package com.belderix.anxin.bean;

import java.util.List;

/**
 * 常见问题：data.results[] 为问答列表。
 */
public class FaqBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until setResults runs; the getter hands back this same list, not a copy.
         */
        private List<Faq> results;

        public List<Faq> getResults() {
            return results;
        }

        public void setResults(List<Faq> results) {
            this.results = results;
        }
    }

    public static class Faq {
        private String question;
        private String answer;
        /**
         * 仅本地使用：答案是否展开
         */
        private boolean open;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        /**
         * Returns false until setOpen(true) is called, because a new Faq starts with open set to
         * false, so every entry starts collapsed.
         */
        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
