package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.Routes.DTP;
import static backend.Routes.byText;
import static backend.Routes.contains;
import static backend.Routes.pick;
import static backend.Routes.result;
import static backend.Store.fmt;
import static backend.Store.number;
import static backend.Store.round2;
import static backend.Store.text;

/**
 * Stand-in for the app's own server (see BackendServer): courseware (lists, search, details,
 * comments, collect, chapters, references) and the homepage's study figures and lists.
 */
final class CourseRoutes {
    private static final String HL_START = "<font style='color:red'>";
    private static final String HL_END = "</font>";

    private final Routes routes;
    private final Store store;

    CourseRoutes(Routes routes) {
        this.routes = routes;
        this.store = routes.store;
    }

    void register() {
        String retrieval = DTP + "/onlearning/coursewareRetrieval";
        routes.on(retrieval + "/getRequiredCourseList.ht", this::required);
        routes.on(retrieval + "/getRetrievalListForApp.ht", this::retrieval);
        routes.on(retrieval + "/getElasticResultList.ht", this::elastic);
        routes.on("/sampleUI/DigitalTrainPlatform/standard/onlearning/coursewareRetrieval/getCoursewareInfo.ht", this::info);
        routes.on("/sampleUI/DigitalTrainPlatform/standard/resourceManage/leTextBookScore/getList.ht", this::comments);
        routes.on(DTP + "/resourceManage/leTextBookScore/saveInfo.ht", this::saveComment);
        routes.on("/sampleUI/DigitalTrainPlatform/standard/resourceManage/collectList/save.ht", this::collect);
        // The collections screen (ui/PersonHomeCollectFragment).
        routes.on(DTP + "/resourceManage/collectList/getMyCollectList.ht", this::collections);
        routes.on("/ZTree/TreeNodeData/getCatalogBookTreeApp.ht", this::chapters);
        routes.on(DTP + "/resourceManage/leTextBookDocument/getListByMainidBook.ht", this::references);

        routes.on(DTP + "/resourceManage/studyLog/countStudyInfoApp.ht", this::studyCounts);
        routes.on(DTP + "/resourceManage/leTextBookList/getStudyOrExamInfo.ht", this::creditDetail);
        routes.on(DTP + "/resourceManage/studyLog/getStudyByOneApp.ht", this::studyByMonth);
        routes.on(DTP + "/resourceManage/leTextBookList/getMyStudyBook.ht", this::myStudyBooks);
        routes.on(DTP + "/resourceManage/leTextBookList/getPostCompetencyApp.ht", this::postCompetency);
        routes.on(DTP + "/trainingTeaching/trClassList/getMyTrClassList.ht", this::trainings);
    }

    // ---- computed course figures ----

    /** Courses the member sees (its own and those without a member code). */
    private List<JsonObject> courses(String memberCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.all("courses")) {
            if (text(c, "memberCode").isEmpty() || text(c, "memberCode").equals(memberCode)) {
                out.add(c);
            }
        }
        return out;
    }

    /** Ten times the mean review score (0..10), e.g. reviews of 8 and 9 give 85. */
    private double bookLevel(String bookId) {
        List<JsonObject> reviews = store.where("comments", "mainidBook", bookId);
        if (reviews.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (JsonObject c : reviews) {
            sum += number(c, "evaluateScore");
        }
        return Math.round(sum / reviews.size() * 10);
    }

    private double readNum(JsonObject course) {
        return number(course, "readNum") + store.where("studyLogs", "bookId", text(course, "id")).size();
    }

    private JsonObject collectOf(String jobNo, String bookId) {
        for (JsonObject c : store.where("collects", "bookId", bookId)) {
            if (text(c, "jobNo").equals(jobNo)) {
                return c;
            }
        }
        return null;
    }

    /** A list row (entity RowsBean). */
    private JsonObject row(JsonObject c) {
        JsonObject o = pick(c, "id", "bookForm", "bookPicture", "bookTitle", "bookIndexName", "bookContent", "bookTypeName");
        o.addProperty("bookLevel", bookLevel(text(c, "id")));
        return o;
    }

    /** The detail (entity Coursewareinfo.RowsBean), with this user's collect state. */
    private JsonObject detail(JsonObject c, String jobNo) {
        String id = text(c, "id");
        JsonObject o = pick(c, "id", "bookPicture", "bookTitle", "regDate", "bookTypeName", "bookPositionName",
                "bookContent", "bookFile", "bookSwfFile", "vid");
        o.addProperty("ifColl", collectOf(jobNo, id) != null ? "已收藏" : "加入收藏");
        o.addProperty("bookLevel", bookLevel(id));
        o.addProperty("collectNum", store.where("collects", "bookId", id).size());
        o.addProperty("scoreNum", store.where("comments", "mainidBook", id).size());
        return o;
    }

    private JsonObject rows(Request r, List<JsonObject> courses) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : courses) {
            out.add(row(c));
        }
        return routes.page(r, out, "rows");
    }

    // ---- course paths ----

    /** Courses required for the position (posCode) or the department (deptCode). */
    private Response required(Request r) {
        String pos = r.param("posCode").isEmpty() ? text(r.user, "keypositionCode") : r.param("posCode");
        String dept = r.param("deptCode").isEmpty() ? text(r.user, "deptCode") : r.param("deptCode");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courses(routes.memberCode(r))) {
            if (Store.strings(c, "requiredPosCodes").contains(pos) || Store.strings(c, "requiredDeptCodes").contains(dept)) {
                list.add(c);
            }
        }
        list.sort(byText("regDate", true));
        return Response.json(rows(r, list));
    }

    private boolean matchesIndexAndType(Request r, JsonObject c) {
        return (r.param("bookIndex").isEmpty() || r.param("bookIndex").equals(text(c, "bookIndex")))
                && (r.param("bookType").isEmpty() || r.param("bookType").equals(text(c, "bookType")));
    }

    /** Search by title/content (bookContent), dimension, profession; ordered by bookTypeOrder. */
    private Response retrieval(Request r) {
        String keyword = r.param("bookContent").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courses(routes.memberCode(r))) {
            if (matchesIndexAndType(r, c) && (contains(text(c, "bookTitle"), keyword) || contains(text(c, "bookContent"), keyword))) {
                list.add(c);
            }
        }
        String order = r.param("bookTypeOrder");
        Comparator<JsonObject> cmp;
        if ("socre".equals(order) || "score".equals(order)) {
            cmp = Comparator.comparingDouble(c -> -bookLevel(text(c, "id")));
        } else if ("publicDate".equals(order)) {
            cmp = byText("regDate", true);
        } else {
            cmp = Comparator.comparingDouble(c -> -readNum(c));
        }
        list.sort(cmp);
        return Response.json(rows(r, list));
    }

    /**
     * Knowledge-point search (fileText) over course titles, introductions and chapter texts; each
     * row carries the matching passages with the keyword marked red in highlightList.
     */
    private Response elastic(Request r) {
        String keyword = r.param("fileText").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : courses(routes.memberCode(r))) {
            if (!matchesIndexAndType(r, c)) {
                continue;
            }
            List<String> texts = new ArrayList<>();
            texts.add(text(c, "bookContent"));
            for (JsonObject node : store.where("chapters", "mainIdBook", text(c, "id"))) {
                texts.add(text(node, "name") + "：" + text(node, "text"));
            }
            JsonArray highlights = new JsonArray();
            for (String text : texts) {
                if (!keyword.isEmpty() && contains(text, keyword) && highlights.size() < 3) {
                    highlights.add(highlight(snippet(text, keyword), keyword));
                }
            }
            boolean titleHit = !keyword.isEmpty() && contains(text(c, "bookTitle"), keyword);
            if (keyword.isEmpty() || titleHit || highlights.size() > 0) {
                JsonObject row = row(c);
                if (titleHit) {
                    row.addProperty("bookTitle", highlight(text(c, "bookTitle"), keyword));
                }
                row.add("highlightList", highlights);
                out.add(row);
            }
        }
        out.sort(Comparator.comparingInt(o -> -o.getAsJsonArray("highlightList").size()));
        return Response.json(routes.page(r, out, "rows"));
    }

    private static String snippet(String text, String keyword) {
        int at = text.toLowerCase().indexOf(keyword.toLowerCase());
        int from = Math.max(0, at - 20);
        int to = Math.min(text.length(), at + keyword.length() + 40);
        return (from > 0 ? "…" : "") + text.substring(from, to) + (to < text.length() ? "…" : "");
    }

    private static String highlight(String text, String keyword) {
        StringBuilder sb = new StringBuilder();
        String lower = text.toLowerCase();
        String k = keyword.toLowerCase();
        int pos = 0;
        int at;
        while ((at = lower.indexOf(k, pos)) >= 0) {
            sb.append(text, pos, at).append(HL_START).append(text, at, at + k.length()).append(HL_END);
            pos = at + k.length();
        }
        return sb.append(text.substring(pos)).toString();
    }

    private Response info(Request r) {
        JsonObject c = store.find("courses", "id", r.param("bookId"));
        if (c == null) {
            return Response.notFound("course " + r.param("bookId"));
        }
        JsonObject out = new JsonObject();
        out.add("rows", detail(c, routes.jobNo(r)));
        return Response.json(out);
    }

    private Response comments(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.where("comments", "mainidBook", r.param("mainidBook"))) {
            JsonObject row = pick(c, "id", "evaluateContent", "evaluateScore", "jobNo", "regDate");
            row.addProperty("userName", routes.userName(text(c, "jobNo")));
            list.add(row);
        }
        list.sort(byText("regDate", true));
        return Response.json(routes.page(r, list, "rows"));
    }

    private Response saveComment(Request r) {
        String bookId = r.param("mainidBook");
        if (store.find("courses", "id", bookId) == null) {
            return Response.json(result("0", "课程不存在"));
        }
        double score;
        try {
            score = Double.parseDouble(r.param("evaluateScore"));
        } catch (NumberFormatException e) {
            score = 0;
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", store.newId("CMT"));
        c.addProperty("mainidBook", bookId);
        c.addProperty("jobNo", routes.jobNo(r));
        c.addProperty("evaluateContent", r.param("evaluateContent"));
        c.addProperty("evaluateScore", fmt(Math.max(0, Math.min(10, score))));
        c.addProperty("regDate", Store.now());
        store.add("comments", c);
        return Response.json(result("1", "评论成功"));
    }

    private static JsonObject toObject(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** Toggles the user's collect of the book; answers the course detail in its new state. */
    private Response collect(Request r) {
        String jobNo = routes.jobNo(r);
        JsonObject c = store.find("courses", "id", r.param("bookId"));
        if (c == null) {
            JsonObject out = new JsonObject();
            out.add("rows", toObject("ifColl", ""));
            return Response.json(out);
        }
        JsonObject existing = collectOf(jobNo, text(c, "id"));
        if (existing != null) {
            store.remove("collects", existing);
        } else {
            JsonObject k = new JsonObject();
            k.addProperty("id", store.newId("COL"));
            k.addProperty("jobNo", jobNo);
            k.addProperty("bookId", text(c, "id"));
            k.addProperty("memberCode", routes.memberCode(r));
            k.addProperty("objType", r.param("objType"));
            k.addProperty("regDate", Store.now());
            store.add("collects", k);
        }
        JsonObject out = new JsonObject();
        out.add("rows", detail(c, jobNo));
        return Response.json(out);
    }

    private Response collections(Request r) {
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> mine = store.where("collects", "jobNo", routes.jobNo(r));
        mine.sort(byText("regDate", true));
        for (JsonObject k : mine) {
            JsonObject c = store.find("courses", "id", text(k, "bookId"));
            if (c != null) {
                list.add(c);
            }
        }
        return Response.json(rows(r, list));
    }

    private Response chapters(Request r) {
        JsonArray rows = new JsonArray();
        for (JsonObject n : store.where("chapters", "mainIdBook", r.param("mainIdBook"))) {
            rows.add(pick(n, "id", "pId", "name", "customAttrs", "extParam", "extParam3", "extParam4"));
        }
        JsonObject out = new JsonObject();
        out.add("rows", rows);
        return Response.json(out);
    }

    private Response references(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject doc : store.where("documents", "mainidBook", r.param("mainidBook"))) {
            list.add(pick(doc, "id", "documentName", "bookForm", "documentPath", "documentPdfPath"));
        }
        return Response.json(routes.page(r, list, "rows"));
    }

    // ---- homepage study figures ----

    private List<JsonObject> logs(String jobNo) {
        return store.where("studyLogs", "jobNo", jobNo);
    }

    private double sum(List<JsonObject> items, String field) {
        double total = 0;
        for (JsonObject o : items) {
            total += number(o, field);
        }
        return total;
    }

    /** Credits earned on a course: the logged credits, at most the course's credit. */
    private double earned(String jobNo, JsonObject course) {
        double total = 0;
        for (JsonObject l : logs(jobNo)) {
            if (text(l, "bookId").equals(text(course, "id"))) {
                total += number(l, "credit");
            }
        }
        return Math.min(total, number(course, "credit"));
    }

    private Response studyCounts(Request r) {
        String jobNo = routes.jobNo(r);
        double score = 0;
        for (JsonObject staff : store.where("examStaff", "jobNo", jobNo)) {
            if ("T".equals(text(staff, "hasSubmited"))) {
                score += number(staff, "examScore");
            }
        }
        JsonObject credit = new JsonObject();
        credit.addProperty("TOTALCREDIT", round2(sum(logs(jobNo), "credit")));
        JsonObject exam = new JsonObject();
        exam.addProperty("TOTALSCORE", round2(score));
        JsonObject study = new JsonObject();
        study.addProperty("STUDYTIME", round2(sum(logs(jobNo), "studyTime")));
        JsonObject data = new JsonObject();
        data.add("creditInfo", credit);
        data.add("examInfo", exam);
        data.add("studyInfo", study);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Response.json(out);
    }

    /** Per studied course: its cover and title, minutes studied and credits logged. */
    private Response creditDetail(Request r) {
        Map<String, List<JsonObject>> byBook = new LinkedHashMap<>();
        List<JsonObject> mine = logs(routes.jobNo(r));
        mine.sort(byText("studyDate", true));
        for (JsonObject l : mine) {
            byBook.computeIfAbsent(text(l, "bookId"), k -> new ArrayList<>()).add(l);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byBook.entrySet()) {
            JsonObject c = store.find("courses", "id", e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("BOOK_PICTURE", text(c, "bookPicture"));
            o.addProperty("BOOK_TITLE", text(c, "bookTitle"));
            o.addProperty("studyTime", round2(sum(e.getValue(), "studyTime")));
            o.addProperty("TOTALCREDIT", round2(sum(e.getValue(), "credit")));
            list.add(o);
        }
        return Response.json(routes.page(r, list, "data"));
    }

    /** Per month (remark "yyyy-MM"): the user's minutes and the mean minutes of the member's people. */
    private Response studyByMonth(Request r) {
        String jobNo = routes.jobNo(r);
        String member = routes.memberCode(r);
        List<JsonObject> people = store.where("users", "memberCode", member);
        Map<String, Double> mineByMonth = new TreeMap<>(java.util.Collections.reverseOrder());
        for (JsonObject l : logs(jobNo)) {
            String month = text(l, "studyDate").length() >= 7 ? text(l, "studyDate").substring(0, 7) : text(l, "studyDate");
            mineByMonth.merge(month, number(l, "studyTime"), Double::sum);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, Double> e : mineByMonth.entrySet()) {
            double all = 0;
            for (JsonObject p : people) {
                for (JsonObject l : logs(text(p, "jobNo"))) {
                    if (text(l, "studyDate").startsWith(e.getKey())) {
                        all += number(l, "studyTime");
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("remark", e.getKey());
            o.addProperty("studyTime", round2(e.getValue()));
            o.addProperty("totalStudy", round2(people.isEmpty() ? 0 : all / people.size()));
            list.add(o);
        }
        return Response.json(routes.page(r, list, "rows"));
    }

    /** Courses the user has study logs for, most recent first. */
    private Response myStudyBooks(Request r) {
        List<JsonObject> mine = logs(routes.jobNo(r));
        mine.sort(byText("studyDate", true));
        Map<String, JsonObject> books = new LinkedHashMap<>();
        for (JsonObject l : mine) {
            JsonObject c = store.find("courses", "id", text(l, "bookId"));
            if (c != null) {
                books.put(text(c, "id"), c);
            }
        }
        return Response.json(rows(r, new ArrayList<>(books.values())));
    }

    /**
     * Per dimension: credits earned / offered on the courses required for the position, and on
     * the other (recommended) courses of that dimension.
     */
    private Response postCompetency(Request r) {
        String jobNo = routes.jobNo(r);
        String pos = r.param("posCode").isEmpty() ? text(r.user, "keypositionCode") : r.param("posCode");
        Map<String, double[]> byIndex = new LinkedHashMap<>();
        for (JsonObject c : courses(routes.memberCode(r))) {
            double[] v = byIndex.computeIfAbsent(text(c, "bookIndexName"), k -> new double[4]);
            int at = Store.strings(c, "requiredPosCodes").contains(pos) ? 0 : 2;
            v[at] += earned(jobNo, c);
            v[at + 1] += number(c, "credit");
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, double[]> e : byIndex.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("bookIndexName", e.getKey());
            o.addProperty("requiredObtained", fmt(e.getValue()[0]));
            o.addProperty("requiredTotal", fmt(e.getValue()[1]));
            o.addProperty("recommendObtained", fmt(e.getValue()[2]));
            o.addProperty("recommendTotal", fmt(e.getValue()[3]));
            list.add(o);
        }
        return Response.json(routes.page(r, list, "rows"));
    }

    private Response trainings(Request r) {
        String jobNo = routes.jobNo(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : store.all("trainings")) {
            if (Store.strings(t, "students").contains(jobNo)) {
                list.add(pick(t, "id", "classTitle", "trainAddress", "classContent", "dutyOrgName", "dutyStaffName",
                        "bookTypeName", "classStartDate", "classEndDate"));
            }
        }
        list.sort(byText("classStartDate", true));
        return Response.json(routes.page(r, list, "rows"));
    }
}
