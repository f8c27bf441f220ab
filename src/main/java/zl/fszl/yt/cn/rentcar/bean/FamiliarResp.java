/*
 * Holds one page of question-and-answer entries, with a message, the entries and a page total in
 * SumPage. It extends BaseResp for any shared response fields.
 */
package zl.fszl.yt.cn.rentcar.bean;

import java.util.List;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class FamiliarResp extends BaseResp {
    private String Message;
    /**
     * The field is named List, the same as the java.util.List type. Java keeps field and type
     * names apart, so List<ListBean> List compiles, and List used in an expression here means the
     * field.
     */
    private List<ListBean> List;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * SumPage is an int, so a missing value reads as 0 pages.
     */
    private int SumPage;

    public int getSumPage() {
        return SumPage;
    }

    public void setSumPage(int sumPage) {
        SumPage = sumPage;
    }

    public static class ListBean {
        /**
         * Answer : 图片地址格式  /Public/photo/FaqQuestionPhoto/+图片名
         * AnswerPhoto : /Public/photo/FaqQuestionPhoto/catelist_banner_members.jpg
         */

        private String Question;
        private String Answer;
        /**
         * AnswerPhoto is a relative path under /Public/photo/FaqQuestionPhoto/ in the sample, and
         * Answer may embed paths in that same format.
         */
        private String AnswerPhoto;

        public String getQuestion() {
            return Question;
        }

        public void setQuestion(String Question) {
            this.Question = Question;
        }

        public String getAnswer() {
            return Answer;
        }

        public void setAnswer(String Answer) {
            this.Answer = Answer;
        }

        public String getAnswerPhoto() {
            return AnswerPhoto;
        }

        public void setAnswerPhoto(String AnswerPhoto) {
            this.AnswerPhoto = AnswerPhoto;
        }
    }
}
