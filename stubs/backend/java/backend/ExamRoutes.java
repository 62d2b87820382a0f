/*
 * Serves exam and self-test requests from JSON records in the shared Store. register maps each
 * path to a handler, and each handler finds the caller's examStaff record, its exam and the
 * paper's questions, then builds list rows, a question sheet or a result object. A self-test is
 * made on demand as a new paper, exam and record, but only while the caller is under a count limit
 * taken from the user or, failing that, from the settings. The paper view blanks the answer key
 * while the caller's record is not handed in and the exam has not ended. submit keeps the answers,
 * scores every question with score and marks the record handed in, and the performance and
 * wrong-question lists read only records marked that way. The photo check first compares raw bytes
 * and then an 8x8 average-brightness hash.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Routes.DTP;
import static backend.Routes.byText;
import static backend.Routes.contains;
import static backend.Routes.pick;
import static backend.Routes.result;
import static backend.Store.fmt;
import static backend.Store.number;
import static backend.Store.text;

/**
 * Stand-in for the app's own server (see BackendServer): unified exams and self-tests. An exam
 * (exams.json) has a paper (papers.json: question ids from questions.json); each examinee has a
 * record (examStaff.json, the "trPaperStudent") holding the answers, hasSubmited and the score.
 * Answers are "optionId" for single/torf, "id1,id2" for multiple (a trailing comma allowed, as
 * the seed data have it), the text for shortTopic
 * (scored by the share of the question's keywords it contains).
 */
final class ExamRoutes {
    private final Routes routes;
    private final Store store;

    ExamRoutes(Routes routes) {
        this.routes = routes;
        this.store = routes.store;
    }

    void register() {
        String task = DTP + "/ExamManage/trTesttaskList";
        routes.on(task + "/appGetTrTesttaskList.ht", this::myTasks);
        routes.on(task + "/getTrTesttaskList.ht", this::myTasks);
        routes.on(task + "/appGetExamDetailInfo.ht", this::detailInfo);
        routes.on(task + "/getSelExamNum.ht", this::selfTestCount);
        routes.on(task + "/initSelfExam.ht", this::initSelfExam);
        routes.on("/sampleUI/DigitalTrainPlatform/standard/ExamManage/trTesttaskList/initSelfExam.ht", this::initSelfExam);
        routes.on(task + "/loadExamByOneApp.ht", this::performance);
        routes.on("/portalUI/DigitalTrainPlatform/standard/ExamManage/trStudentQuestion/appGetListForPaper.ht", this::paper);
        routes.on(DTP + "/ExamManage/trStudentQuestion/getErrorQues.ht", this::wrongDetail);
        routes.on(DTP + "/resourceManage/exQuestionListNew/getErrorList.ht", this::wrongList);
        routes.on(DTP + "/ExamManage/trPaperStudent/getSelfExamList.ht", this::selfExamList);
        routes.on(DTP + "/ExamManage/trPaperStudent/getVerifyUser.ht", this::verifyUser);
        // The hand-in of the exam-taking screen (ui/MyTestDeatilsFragment).
        routes.on("/portalUI/DigitalTrainPlatform/standard/ExamManage/trStudentQuestion/appSubmitPaper.ht", this::submit);
    }

    // ---- helpers ----

    private JsonObject exam(JsonObject staff) {
        return store.find("exams", "id", text(staff, "examId"));
    }

    private static boolean submitted(JsonObject staff) {
        return "T".equals(text(staff, "hasSubmited"));
    }

    private static boolean ended(JsonObject exam) {
        Date end = Store.parse(text(exam, "examEndDate"));
        return end != null && end.before(new Date());
    }

    private static boolean open(JsonObject exam) {
        Date start = Store.parse(text(exam, "examStartDate"));
        Date end = Store.parse(text(exam, "examEndDate"));
        Date now = new Date();
        return start != null && end != null && now.after(start) && now.before(end);
    }

    private JsonObject staffOf(String examId, String jobNo) {
        for (JsonObject st : store.where("examStaff", "examId", examId)) {
            if (text(st, "jobNo").equals(jobNo)) {
                return st;
            }
        }
        return null;
    }

    private List<JsonObject> questions(String paperId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject paper = store.find("papers", "id", paperId);
        for (String qid : Store.strings(paper, "questionIds")) {
            JsonObject q = store.find("questions", "id", qid);
            if (q != null) {
                out.add(q);
            }
        }
        return out;
    }

    private static JsonObject body(JsonObject question) {
        return question.getAsJsonObject("exQuestionListNew");
    }

    private static String form(JsonObject question) {
        return text(body(question), "questionForm");
    }

    /** The right answer in the form answers take ("id", "id1,id2," or the reference text). */
    private static String rightIds(JsonObject question) {
        if ("shortTopic".equals(form(question))) {
            return text(question, "answerKey");
        }
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : body(question).getAsJsonArray("questionList")) {
            JsonObject option = e.getAsJsonObject();
            if ("T".equals(text(option, "isCorrent"))) {
                sb.append(text(option, "id")).append("multiple".equals(form(question)) ? "," : "");
            }
        }
        return sb.toString();
    }

    private static Set<String> idSet(String ids) {
        Set<String> out = new HashSet<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    private static String answer(JsonObject staff, String questionId) {
        JsonObject answers = staff.getAsJsonObject("answers");
        return answers == null ? "" : text(answers, questionId);
    }

    /** The points the answer earns on the question. */
    private static double score(JsonObject question, String answer) {
        double full = number(question, "stanrdScore");
        if ("shortTopic".equals(form(question))) {
            List<String> keywords = Store.strings(question, "keywords");
            if (keywords.isEmpty() || answer.trim().isEmpty()) {
                return 0;
            }
            int hit = 0;
            for (String k : keywords) {
                if (contains(answer, k)) {
                    hit++;
                }
            }
            return Math.round(full * hit / keywords.size() * 10) / 10.0;
        }
        return !answer.isEmpty() && idSet(answer).equals(idSet(rightIds(question))) ? full : 0;
    }

    /** The question as the app reads it; options keep isCorrent only when the key may be shown. */
    private static JsonObject questionBody(JsonObject question, boolean reveal) {
        JsonObject b = body(question).deepCopy();
        b.addProperty("id", text(question, "id"));
        if (!reveal) {
            for (JsonElement e : b.getAsJsonArray("questionList")) {
                e.getAsJsonObject().addProperty("isCorrent", "");
            }
        }
        return b;
    }

    /** A list row (entity MyTestListBean); type holds the paper id. */
    private JsonObject taskRow(JsonObject staff, JsonObject exam) {
        JsonObject o = new JsonObject();
        o.addProperty("id", text(exam, "id"));
        o.addProperty("trPaperStudent", text(staff, "id"));
        o.addProperty("type", text(staff, "paperId"));
        o.addProperty("taskType", text(exam, "taskType"));
        o.addProperty("examTitle", text(exam, "examTitle"));
        o.addProperty("examStartDate", text(exam, "examStartDate"));
        o.addProperty("examEndDate", text(exam, "examEndDate"));
        o.addProperty("mainidClassName", text(exam, "mainidClassName"));
        o.addProperty("examScore", submitted(staff) ? fmt(number(staff, "examScore")) : "未交卷");
        return o;
    }

    private int selfTestLimit(JsonObject user) {
        return (int) (user != null && user.has("selfTestLimit") ? number(user, "selfTestLimit") : number(store.settings, "selfTestLimit"));
    }

    private int selfTestCount(String jobNo) {
        int n = 0;
        for (JsonObject st : store.where("examStaff", "jobNo", jobNo)) {
            if ("seltTest".equals(text(exam(st), "taskType"))) {
                n++;
            }
        }
        return n;
    }

    // ---- paths ----

    /** The caller's exams of testType (all when absent), newest first. */
    private Response myTasks(Request r) {
        String type = r.param("testType");
        List<JsonObject> staffs = store.where("examStaff", "jobNo", routes.jobNo(r));
        List<JsonObject[]> pairs = new ArrayList<>();
        for (JsonObject st : staffs) {
            JsonObject exam = exam(st);
            if (exam != null && (type.isEmpty() || type.equals(text(exam, "taskType")))) {
                pairs.add(new JsonObject[]{st, exam});
            }
        }
        pairs.sort((a, b) -> text(b[1], "examStartDate").compareTo(text(a[1], "examStartDate")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject[] p : pairs) {
            rows.add(taskRow(p[0], p[1]));
        }
        return Response.json(routes.page(r, rows, "rows"));
    }

    private JsonObject findStaff(Request r) {
        JsonObject st = store.find("examStaff", "id", r.param("examStaffId"));
        if (st == null) {
            st = staffOf(r.param("examId"), routes.jobNo(r).isEmpty() ? r.param("staffId") : routes.jobNo(r));
        }
        return st;
    }

    private Response detailInfo(Request r) {
        JsonObject st = findStaff(r);
        JsonObject exam = st == null ? null : exam(st);
        if (exam == null) {
            return Response.notFound("exam " + r.param("examId"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("hasSubmited", submitted(st) ? "T" : "F");
        out.addProperty("hasFinisfed", ended(exam) ? "T" : "F");
        out.addProperty("picturesNum", (int) number(exam, "picturesNum"));
        out.add("examInfo", pick(exam, "id", "examTitle", "examStartDate", "examEndDate", "taskType", "verifyType",
                "verifyTypeName", "examTime"));
        return Response.json(out);
    }

    /** result 1: may create a self-test; 0: the limit is reached; -1: self-tests not allowed. */
    private Response selfTestCount(Request r) {
        int limit = selfTestLimit(r.user);
        int count = selfTestCount(text(r.user, "jobNo"));
        JsonObject out;
        if (limit <= 0) {
            out = result(-1, "当前不可以自测");
        } else if (count >= limit) {
            out = result(0, "自测次数已达上限（" + limit + "次）");
        } else {
            out = result(1, "还可自测" + (limit - count) + "次");
        }
        out.addProperty("count", count);
        out.addProperty("limit", limit);
        return Response.json(out);
    }

    /**
     * Builds a self-test from the question bank: the questions of the course (bookId) or of the
     * profession; makes its paper, exam and the caller's record. Empty body when no question fits
     * or the caller's self-test limit is reached.
     */
    private Response initSelfExam(Request r) {
        JsonObject user = r.user;
        if (selfTestLimit(user) <= 0 || selfTestCount(text(user, "jobNo")) >= selfTestLimit(user)) {
            return Response.empty();
        }
        String bookId = r.param("bookId");
        String profession = r.param("profession");
        JsonObject course = store.find("courses", "id", bookId);
        String name;
        if (!bookId.isEmpty()) {
            name = course == null ? "" : text(course, "bookTitle");
        } else {
            name = r.param("professionName");
        }
        List<JsonObject> picked = new ArrayList<>();
        int max = (int) number(store.settings, "selfTestQuesNum");
        for (JsonObject q : store.all("questions")) {
            boolean fits = !bookId.isEmpty() ? bookId.equals(text(q, "bookId"))
                    : !profession.isEmpty() && profession.equals(text(q, "profession"));
            if (fits && (max <= 0 || picked.size() < max)) {
                picked.add(q);
            }
        }
        if (picked.isEmpty()) {
            return Response.empty();
        }
        double sum = 0;
        JsonArray ids = new JsonArray();
        for (JsonObject q : picked) {
            ids.add(text(q, "id"));
            sum += number(q, "stanrdScore");
        }
        JsonObject paper = new JsonObject();
        paper.addProperty("id", store.newId("PAPER"));
        paper.addProperty("paperName", name + "自测试卷");
        paper.add("questionIds", ids);
        store.add("papers", paper);

        JsonObject exam = new JsonObject();
        exam.addProperty("id", store.newId("EXAM"));
        exam.addProperty("examTitle", name + "自测");
        exam.addProperty("taskType", "seltTest");
        exam.addProperty("paperId", text(paper, "id"));
        exam.addProperty("examStartDate", Store.nowPlusMinutes(-1));
        exam.addProperty("examEndDate", Store.nowPlusMinutes((long) (number(store.settings, "selfTestDays") * 24 * 60)));
        exam.addProperty("verifyType", text(store.settings, "selfTestVerifyType"));
        exam.addProperty("verifyTypeName", text(store.settings, "selfTestVerifyTypeName"));
        exam.addProperty("examTime", text(store.settings, "selfTestExamTime"));
        exam.addProperty("memberCode", text(user, "memberCode"));
        exam.addProperty("mainidClassName", course != null ? text(course, "bookTypeName") : name);
        exam.addProperty("picturesNum", 0);
        store.add("exams", exam);

        int order = 0;
        for (JsonObject st : store.all("examStaff")) {
            order = Math.max(order, (int) number(st, "orderNo"));
        }
        JsonObject staff = new JsonObject();
        staff.addProperty("id", store.newId("TPS"));
        staff.addProperty("examId", text(exam, "id"));
        staff.addProperty("paperId", text(paper, "id"));
        staff.addProperty("jobNo", text(user, "jobNo"));
        staff.addProperty("orderNo", order + 1);
        staff.addProperty("hasSubmited", "F");
        staff.addProperty("createDate", Store.now());
        staff.add("answers", new JsonObject());
        store.add("examStaff", staff);

        JsonObject out = new JsonObject();
        out.addProperty("examTitle", text(exam, "examTitle"));
        out.addProperty("quesNum", picked.size());
        out.addProperty("sumScore", fmt(sum));
        out.addProperty("examTime", text(exam, "examTime") + "分钟");
        out.addProperty("verifyTypeName", text(exam, "verifyTypeName"));
        out.addProperty("examEndDate", text(exam, "examEndDate"));
        out.addProperty("examId", text(exam, "id"));
        out.addProperty("examStaffId", text(staff, "id"));
        out.addProperty("paperId", text(paper, "id"));
        return Response.json(out);
    }

    /** The caller's handed-in papers: score and the mean score of everyone who handed that exam in. */
    private Response performance(Request r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject st : store.where("examStaff", "jobNo", routes.jobNo(r))) {
            if (submitted(st) && exam(st) != null) {
                mine.add(st);
            }
        }
        mine.sort(byText("submitDate", false));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject st : mine) {
            double total = 0;
            int n = 0;
            for (JsonObject other : store.where("examStaff", "examId", text(st, "examId"))) {
                if (submitted(other)) {
                    total += number(other, "examScore");
                    n++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("examTitle", text(exam(st), "examTitle"));
            o.addProperty("examScore", (float) number(st, "examScore"));
            o.addProperty("avgScore", Store.round2(total / n));
            rows.add(o);
        }
        return Response.json(routes.page(r, rows, "rows"));
    }

    /**
     * The paper's questions with the examinee's answers (staffId = job number). The key
     * (isCorrent, rightOptionIds) is given only once the paper is handed in or the exam ended.
     */
    private Response paper(Request r) {
        JsonObject st = staffOf(r.param("examId"), r.param("staffId").isEmpty() ? text(r.user, "jobNo") : r.param("staffId"));
        JsonObject exam = store.find("exams", "id", r.param("examId"));
        String paperId = r.param("paperId").isEmpty() ? text(st, "paperId") : r.param("paperId");
        JsonArray rows = new JsonArray();
        if (exam != null) {
            boolean reveal = st == null || submitted(st) || ended(exam);
            for (JsonObject q : questions(paperId)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", text(q, "id"));
                o.addProperty("stanrdScore", number(q, "stanrdScore"));
                o.addProperty("userOptionIds", st == null ? "" : answer(st, text(q, "id")));
                o.addProperty("rightOptionIds", reveal ? rightIds(q) : "");
                o.add("exQuestionListNew", questionBody(q, reveal));
                rows.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", rows.size());
        out.add("rows", rows);
        return Response.json(out);
    }

    /** Questions the caller lost points on in handed-in papers; id = "recordId_questionId". */
    private Response wrongList(Request r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject st : store.where("examStaff", "jobNo", routes.jobNo(r))) {
            if (submitted(st) && exam(st) != null) {
                mine.add(st);
            }
        }
        mine.sort(byText("submitDate", true));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject st : mine) {
            JsonObject exam = exam(st);
            for (JsonObject q : questions(text(st, "paperId"))) {
                if (score(q, answer(st, text(q, "id"))) < number(q, "stanrdScore")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", text(st, "id") + "_" + text(q, "id"));
                    o.addProperty("mainidTest", text(exam, "id"));
                    o.addProperty("stanrdScore", fmt(number(q, "stanrdScore")));
                    o.addProperty("examTitle", text(exam, "examTitle"));
                    o.addProperty("examStartDate", text(exam, "examStartDate"));
                    o.addProperty("examEndDate", text(exam, "examEndDate"));
                    o.addProperty("questionTitle", text(body(q), "questionTitle"));
                    rows.add(o);
                }
            }
        }
        return Response.json(routes.page(r, rows, "rows"));
    }

    private Response wrongDetail(Request r) {
        String id = r.param("id");
        int cut = id.lastIndexOf('_');
        JsonObject st = cut < 0 ? null : store.find("examStaff", "id", id.substring(0, cut));
        JsonObject q = cut < 0 ? null : store.find("questions", "id", id.substring(cut + 1));
        if (st == null || q == null || !text(st, "jobNo").equals(text(r.user, "jobNo"))) {
            return Response.notFound("question " + id);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("stanrdScore", number(q, "stanrdScore"));
        out.addProperty("userOptionIds", answer(st, text(q, "id")));
        out.addProperty("rightOptionIds", rightIds(q));
        out.add("exQuestionListNew", questionBody(q, true));
        return Response.json(out);
    }

    /** All records of the member's people for taskType, filtered by staffName, ordered by order_no. */
    private Response selfExamList(Request r) {
        String member = routes.memberCode(r);
        String type = r.param("taskType");
        String name = r.param("staffName").trim();
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject st : store.all("examStaff")) {
            JsonObject user = routes.userByJobNo(text(st, "jobNo"));
            JsonObject exam = exam(st);
            if (user != null && exam != null && member.equals(text(user, "memberCode"))
                    && (type.isEmpty() || type.equals(text(exam, "taskType")))
                    && contains(text(user, "userName"), name)) {
                records.add(st);
            }
        }
        boolean asc = "asc".equalsIgnoreCase(r.param("orderSeq"));
        records.sort((a, b) -> (asc ? 1 : -1) * Double.compare(number(a, "orderNo"), number(b, "orderNo")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject st : records) {
            JsonObject exam = exam(st);
            JsonObject o = new JsonObject();
            o.addProperty("id", text(st, "id"));
            o.addProperty("examTitle", text(exam, "examTitle"));
            o.addProperty("staffName", routes.userName(text(st, "jobNo")));
            o.addProperty("examScore", submitted(st) ? fmt(number(st, "examScore")) : "未交卷");
            o.addProperty("examStartDate", text(exam, "examStartDate"));
            o.addProperty("examEndDate", text(exam, "examEndDate"));
            rows.add(o);
        }
        return Response.json(routes.page(r, rows, "rows"));
    }

    /**
     * Compares the photo (file) with the user's archive photo (the user's picture): 1 same
     * (equal bytes or equal 8x8 mean-hash within 6 bits), 0 not the same, -1 no archive photo.
     */
    private Response verifyUser(Request r) {
        JsonObject user = routes.userByJobNo(routes.jobNo(r));
        byte[] archive = user == null ? null : store.file(text(user, "picture"));
        if (archive == null) {
            return Response.json(result(-1, "您的档案无照片"));
        }
        Request.Upload photo = r.files.containsKey("file") ? r.files.get("file") : r.anyFile();
        if (photo == null || photo.bytes.length == 0) {
            return Response.json(result(0, "未收到照片"));
        }
        boolean same = Arrays.equals(archive, photo.bytes);
        if (!same) {
            long a = meanHash(archive);
            long b = meanHash(photo.bytes);
            same = a != 0 && b != 0 && Long.bitCount(a ^ b) <= 6;
        }
        return Response.json(same ? result(1, "认证通过") : result(0, "人脸比对未通过，请正对镜头重新拍摄"));
    }

    private static long meanHash(byte[] image) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(image));
            if (img == null) {
                return 0;
            }
            int[] gray = new int[64];
            long total = 0;
            for (int y = 0; y < 8; y++) {
                for (int x = 0; x < 8; x++) {
                    int rgb = img.getRGB(x * img.getWidth() / 8, y * img.getHeight() / 8);
                    gray[y * 8 + x] = (((rgb >> 16) & 0xff) * 30 + ((rgb >> 8) & 0xff) * 59 + (rgb & 0xff) * 11) / 100;
                    total += gray[y * 8 + x];
                }
            }
            long hash = 1L << 63;
            for (int i = 0; i < 63; i++) {
                if (gray[i] * 64L >= total) {
                    hash |= 1L << i;
                }
            }
            return hash;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /** The caller's record of the exam: examStaffId, else examId + staffId (the job number). */
    private JsonObject ownRecord(Request r) {
        String jobNo = text(r.user, "jobNo");
        JsonObject st = store.find("examStaff", "id", r.param("examStaffId"));
        if (st == null && (r.param("staffId").isEmpty() || r.param("staffId").equals(jobNo))) {
            st = staffOf(r.param("examId"), jobNo);
        }
        return st != null && text(st, "jobNo").equals(jobNo) ? st : null;
    }

    /** The hand-in that the app sends when the time runs out arrives just after the end: kept for a minute. */
    private static final long HAND_IN_GRACE = 60000L;

    private String refuse(JsonObject st) {
        if (st == null || exam(st) == null) {
            return "考试不存在";
        }
        if (submitted(st)) {
            return "您已交卷";
        }
        Date end = Store.parse(text(exam(st), "examEndDate"));
        if (end != null && end.getTime() + HAND_IN_GRACE < System.currentTimeMillis()) {
            return "考试已截止";
        }
        if (!open(exam(st)) && !ended(exam(st))) {
            return "考试尚未开始";
        }
        return null;
    }

    /**
     * examId + staffId (or examStaffId) and answers: a JSON array of answers in the order of the
     * paper's questions (or an object questionId -> answer). Keeps the answers, scores the paper
     * and hands it in; the message tells the score, examScore holds it.
     */
    private Response submit(Request r) {
        JsonObject st = ownRecord(r);
        String refusal = refuse(st);
        if (refusal != null) {
            return Response.json(result("0", refusal));
        }
        List<JsonObject> paper = questions(text(st, "paperId"));
        if (!r.param("answers").isEmpty()) {
            JsonObject answers = new JsonObject();
            try {
                JsonElement given = new JsonParser().parse(r.param("answers"));
                if (given.isJsonArray()) {
                    for (int i = 0; i < given.getAsJsonArray().size() && i < paper.size(); i++) {
                        JsonElement a = given.getAsJsonArray().get(i);
                        answers.addProperty(text(paper.get(i), "id"), a.isJsonNull() ? "" : a.getAsString());
                    }
                } else {
                    for (Map.Entry<String, JsonElement> e : given.getAsJsonObject().entrySet()) {
                        answers.addProperty(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
                    }
                }
            } catch (RuntimeException e) {
                return Response.json(result("0", "答案格式错误"));
            }
            st.add("answers", answers);
        }
        double total = 0;
        for (JsonObject q : paper) {
            total += score(q, answer(st, text(q, "id")));
        }
        st.addProperty("hasSubmited", "T");
        st.addProperty("examScore", Store.round2(total));
        st.addProperty("submitDate", Store.now());
        JsonObject out = result("1", "交卷成功，得分：" + fmt(total));
        out.addProperty("examScore", fmt(total));
        return Response.json(out);
    }
}
