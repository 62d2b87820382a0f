/*
 * Maps request paths to handlers and answers them from the Store's JSON tables and stored files.
 * The constructor fills the path table with the common paths first and then with those of the
 * course and exam routers, so a later registration of the same path replaces an earlier one. find
 * tries the exact path, then the longest registered key that the path ends with, and lastly
 * answers any /upload/ path as a stored file. A successful login keeps a random session id mapped
 * to the user id in memory, and sessionUser maps the JSESSIONID cookie back to that user. Many
 * list handlers filter and sort their rows and then cut one page with page, which reports the
 * count of all rows as total.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Store.number;
import static backend.Store.text;

/**
 * Stand-in for the app's own server (see BackendServer): the one router, the sessions, shared
 * helpers (caller, paging, filtering) and the paths of login, home, files, pickers, attendance,
 * friends, messages and the forum. Course paths are in CourseRoutes, exam paths in ExamRoutes.
 * <p>
 * Lists page with the params "page" (1-based) and "rows" (page size, default settings.pageSize or
 * 10), or "curPage"/"pageSize" where the app sends those; an empty value means the default.
 */
final class Routes {
    interface Handler {
        Response handle(Request r);
    }

    static final String DTP = "/velvenorUI/DigitalTrainPlatform/standard";
    static final String FILES = "/Util/FileDownUploadController";

    final Store store;
    private final Map<String, Handler> table = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();

    Routes(Store store) {
        this.store = store;
        registerCommon();
        new CourseRoutes(this).register();
        new ExamRoutes(this).register();
    }

    void on(String path, Handler handler) {
        table.put(path, handler);
    }

    /** The handler of the path as the app writes it; a leading context path is allowed. */
    Handler find(String path) {
        Handler h = table.get(path);
        if (h != null) {
            return h;
        }
        String best = null;
        for (String key : table.keySet()) {
            if (path.endsWith(key) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        if (best == null && path.startsWith("/upload/")) {
            // Stored files also answer at their own path, as the picture viewer (ui/PictureFragment) asks.
            return r -> serveFile(r.path, null);
        }
        return best == null ? null : table.get(best);
    }

    JsonObject sessionUser(Request r) {
        String id = r.cookies.get("JSESSIONID");
        String userId = id == null ? null : sessions.get(id);
        return userId == null ? null : store.find("users", "userId", userId);
    }

    // ---- caller and list helpers ----

    /** The job number the request names (jobNo, jobno, userJobNo), else the session user's. */
    String jobNo(Request r) {
        String v = r.param("jobNo", "jobno", "userJobNo");
        return v.isEmpty() ? text(r.user, "jobNo") : v;
    }

    /** The member code the request names (memberCode, manageCode, memCode), else the session's. */
    String memberCode(Request r) {
        String v = r.param("memberCode", "manageCode", "memCode");
        return v.isEmpty() ? text(r.user, "memberCode") : v;
    }

    JsonObject userByJobNo(String jobNo) {
        return store.find("users", "jobNo", jobNo);
    }

    String userName(String jobNo) {
        return text(userByJobNo(jobNo), "userName");
    }

    /** One page of the items under the key, with "total" the count of all items. */
    JsonObject page(Request r, List<JsonObject> items, String key) {
        int size = intParam(r, (int) (number(store.settings, "pageSize") > 0 ? number(store.settings, "pageSize") : 10), "rows", "pageSize");
        int page = intParam(r, 1, "page", "curPage");
        JsonArray rows = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < items.size() && i < from + size; i++) {
            rows.add(items.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", items.size());
        out.add(key, rows);
        return out;
    }

    private static int intParam(Request r, int def, String... names) {
        try {
            int v = Integer.parseInt(r.param(names).trim());
            return v > 0 ? v : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean contains(String text, String keyword) {
        return keyword.isEmpty() || text.toLowerCase().contains(keyword.toLowerCase());
    }

    static Comparator<JsonObject> byText(String field, boolean descending) {
        Comparator<JsonObject> c = Comparator.comparing(o -> text(o, field));
        return descending ? c.reversed() : c;
    }

    static JsonObject result(Object result, String message) {
        JsonObject o = new JsonObject();
        if (result instanceof Number) {
            o.addProperty("result", (Number) result);
        } else {
            o.addProperty("result", String.valueOf(result));
        }
        o.addProperty("message", message);
        return o;
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, text(from, k));
        }
        return o;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    // ---- paths ----

    private void registerCommon() {
        on(BackendServer.LOGIN_PATH, this::login);
        on("/VodTokenTest/VodTokenManager", this::vodToken);
        on(DTP + "/knowledgeManage/rDocKnowledgeMain/mobilePromptMessage.ht", this::prompt);
        String versions = "/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager";
        on(versions + "/getLatestVersionDesc.ht", this::latestVersion);
        on(versions + "/downLoadApkFile.ht", this::downloadApk);
        on("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/appgetList.ht", this::notices);

        on(FILES + "/fileUpload.ht", this::upload);
        on(FILES + "/showImg.ht", r -> serveFile(r.param("selcurFile"), null));
        on(FILES + "/fileDown.ht", r -> serveFile(r.param("selcurFile"), r.param("selcurFileName")));
        on(FILES + "/fileDown1.ht", r -> serveFile(videoFile(r.param("filePath")), null));

        on("/ZTree/TreeNodeData/getProjectCodeTree.ht", this::dictionaryArray);
        on("/ZTree/TreeNodeData/getDictionaryTree.ht", this::dictionaryArray);
        on("/ZTree/TreeNodeData/getProjectCodeTree_v293.ht", this::tagList);
        on("/ZTree/TreeNodeData/addLabelType.ht", this::addTag);
        on("/ZTree/TreeNodeData/getProfessionalLatitudeForApp.ht", this::professions);
        on("/platform/system/sysOrg/getUserOrg.ht", this::userOrg);

        on("/velvenorUI/hrManagement/standard/attendanceManage/rSignInData/getList.ht", this::signIns);
        on("/platform/mobile/mobileTask/rAttendSaveAndRunDispatch.ht", this::saveOvertime);
        on("/velvenorUI/hrManagement/standard/flowManage/rAttendOverTimeApp/saveSubForMobile.ht", this::saveOvertimeSub);

        String follow = DTP + "/knowledgeMessageManage/myFriendOrFollow";
        on(follow + "/getFriendlist.ht", r -> friends(r, "friend"));
        on(follow + "/showMyCollectExpert.ht", r -> friends(r, "expert"));
        // Messages: listed by ui/MessageListFragment, sent by ui/MessageSendFragment.
        String messages = DTP + "/knowledgeMessageManage/messageManage";
        on(messages + "/getMessageList.ht", this::messages);
        on(messages + "/sendMessage.ht", this::sendMessage);

        String forum = DTP + "/standrd/erpOenterpriseforumMain";
        on(forum + "/showPostByJobNo.ht", this::posts);
        on(forum + "/showPostList.ht", this::posts);
        // The company weibo publish screen (ui/CompanyWeiboPublishActicity).
        on(forum + "/savePost.ht", this::savePost);
    }

    private Response login(Request r) {
        String account = r.param("username").trim();
        String password = r.param("password");
        JsonObject out = new JsonObject();
        JsonObject user = account.isEmpty() ? null : store.find("users", "account", account);
        if (account.isEmpty() || password.isEmpty()) {
            out.addProperty("success", false);
            out.addProperty("msg", "请输入用户名和密码");
        } else if (user == null || !text(user, "password").equals(password)) {
            out.addProperty("success", false);
            out.addProperty("msg", "用户名或密码错误");
        } else if ("0".equals(text(user, "enabled"))) {
            out.addProperty("success", false);
            out.addProperty("msg", "该账号已被停用，请联系管理员");
        } else {
            String session = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            sessions.put(session, text(user, "userId"));
            out.addProperty("success", true);
            out.addProperty("msg", "登录成功");
            for (String k : new String[]{"userName", "userId", "memberCode", "jobNo", "picture", "isRegister",
                    "deptCode", "deptName", "keypositionName", "email", "memberName", "mobile",
                    "manageOrgCode", "manageOrgName", "keypositionCode"}) {
                out.addProperty(k, text(user, k));
            }
            out.addProperty("JSESSIONID", session);
            return Response.json(out).header("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
        }
        return Response.json(out);
    }

    private Response vodToken(Request r) {
        JsonObject token = new JsonObject();
        token.addProperty("tempAccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        token.addProperty("tempAccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("tempSecurityToken", UUID.randomUUID().toString() + UUID.randomUUID().toString());
        java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US);
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        token.addProperty("expiration", iso.format(new java.util.Date(System.currentTimeMillis() + 3600_000L)));
        JsonObject out = new JsonObject();
        out.add("data", token);
        return Response.json(out);
    }

    /** Badge counts for the home tiles: open unified exams and self-tests, unread messages, notices. */
    private Response prompt(Request r) {
        String jobNo = text(r.user, "jobNo");
        int exams = 0;
        int selfTests = 0;
        for (JsonObject staff : store.where("examStaff", "jobNo", jobNo)) {
            JsonObject exam = store.find("exams", "id", text(staff, "examId"));
            java.util.Date end = Store.parse(text(exam, "examEndDate"));
            boolean open = "F".equals(text(staff, "hasSubmited")) && end != null && end.after(new java.util.Date());
            if (open && "unifyExam".equals(text(exam, "taskType"))) {
                exams++;
            } else if (open && "seltTest".equals(text(exam, "taskType"))) {
                selfTests++;
            }
        }
        int unread = 0;
        for (JsonObject m : store.where("messages", "receiveJobNo", jobNo)) {
            if (!"T".equals(text(m, "ifRead"))) {
                unread++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("examNum", exams);
        data.addProperty("selfTestNum", selfTests);
        data.addProperty("messageNum", unread);
        data.addProperty("noticeNum", store.where("notices", "memberCode", text(r.user, "memberCode")).size());
        JsonObject out = new JsonObject();
        out.addProperty("result", 1);
        out.add("data", data);
        return Response.json(out);
    }

    private JsonObject latest() {
        JsonObject best = null;
        for (JsonObject v : store.all("versions")) {
            if (best == null || number(v, "verCode") > number(best, "verCode")) {
                best = v;
            }
        }
        return best;
    }

    private Response latestVersion(Request r) {
        JsonObject v = latest();
        if (v == null) {
            return Response.empty();
        }
        JsonObject out = pick(v, "id", "verName", "whatsNew", "apkName");
        out.addProperty("verCode", (int) number(v, "verCode"));
        byte[] apk = store.file(text(v, "apkPath"));
        out.addProperty("totalByte", apk == null ? 0 : apk.length);
        return Response.json(out);
    }

    private Response downloadApk(Request r) {
        JsonObject v = r.param("id").isEmpty() ? latest() : store.find("versions", "id", r.param("id"));
        byte[] apk = v == null ? null : store.file(text(v, "apkPath"));
        if (apk == null) {
            return Response.notFound("apk " + r.param("id"));
        }
        return Response.file(text(v, "apkPath"), apk, text(v, "apkName"));
    }

    private Response notices(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : store.where("notices", "memberCode", memberCode(r))) {
            rows.add(pick(n, "id", "noticeTitle", "docKindName", "regDate", "content"));
        }
        rows.sort(byText("regDate", true));
        return Response.json(page(r, rows, "rows"));
    }

    // ---- files ----

    /**
     * The outside video service's part: a course's vid names that course's video file, a chapter's
     * extParam4 the chapter's file; any other path is a file's own.
     */
    private String videoFile(String path) {
        JsonObject course = path.isEmpty() ? null : store.find("courses", "vid", path);
        JsonObject chapter = path.isEmpty() ? null : store.find("chapters", "extParam4", path);
        return course != null ? text(course, "bookFile") : chapter != null ? text(chapter, "extParam3") : path;
    }

    private Response serveFile(String path, String downloadName) {
        byte[] bytes = store.file(path);
        if (bytes == null) {
            return Response.notFound(path);
        }
        return Response.file(path, bytes, downloadName);
    }

    /**
     * Keeps the uploaded file under upload/TABLE/yyyyMMdd/ and answers its path as the message.
     * A sys_user upload with curid = a user's id becomes that user's picture (avatar and the
     * archive photo the face check compares with).
     */
    private Response upload(Request r) {
        Request.Upload file = r.files.containsKey("fileBlob") ? r.files.get("fileBlob") : r.anyFile();
        if (file == null || file.bytes.length == 0) {
            return Response.json(result("0", "未收到上传文件"));
        }
        String table = r.param("curtabName").replaceAll("[^A-Za-z0-9_]", "");
        String ext = "images".equals(r.param("p_type")) ? ".jpg" : "";
        int dot = file.fileName.lastIndexOf('.');
        if (dot >= 0 && file.fileName.length() - dot <= 6) {
            ext = file.fileName.substring(dot).toLowerCase().replaceAll("[^.a-z0-9]", "");
        }
        String path = "upload/" + (table.isEmpty() ? "common" : table) + "/" + Store.format(new java.util.Date(), "yyyyMMdd")
                + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
        store.putFile(path, file.bytes);
        if ("sys_user".equals(table)) {
            JsonObject user = store.find("users", "userId", r.param("curid"));
            if (user != null) {
                user.addProperty("picture", path);
            }
        }
        return Response.json(result("1", path));
    }

    // ---- dictionaries and pickers ----

    private boolean visible(JsonObject entry, String memberCode) {
        String m = text(entry, "memberCode");
        return m.isEmpty() || m.equals(memberCode);
    }

    private static JsonObject node(JsonObject entry) {
        return pick(entry, "id", "pId", "name", "code", "extParam");
    }

    /** getProjectCodeTree.ht (dictFlag) and getDictionaryTree.ht (dictFlg, textField2/3): a bare array. */
    private Response dictionaryArray(Request r) {
        String flag = r.param("dictFlag", "dictFlg");
        String member = memberCode(r);
        JsonArray out = new JsonArray();
        for (JsonObject e : store.where("dictionaries", "dictFlag", flag)) {
            if (!visible(e, member)
                    || (!r.param("textField2").isEmpty() && !r.param("textField2").equals(text(e, "textField2")))
                    || (!r.param("textField3").isEmpty() && !r.param("textField3").equals(text(e, "textField3")))) {
                continue;
            }
            out.add(node(e));
        }
        return Response.json(out);
    }

    /** Tags of a topic kind: the common ones and those made for that kind. */
    private List<JsonObject> tags(String flag, String member, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : store.where("dictionaries", "dictFlag", flag)) {
            if (visible(e, member) && ("1".equals(text(e, "isCommon")) || kind.isEmpty() || kind.equals(text(e, "topicKindCode")))) {
                out.add(e);
            }
        }
        return out;
    }

    private Response tagList(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : tags(r.param("dictFlag"), memberCode(r), r.param("topicKindCode"))) {
            rows.add(node(e));
        }
        JsonObject out = new JsonObject();
        out.add("rows", array(rows));
        return Response.json(out);
    }

    private Response addTag(Request r) {
        String name = r.param("name").trim();
        String color = r.param("extParam");
        String kind = r.param("topicKindCode");
        if (name.isEmpty()) {
            return Response.json(result(0, "请输入标签名称"));
        }
        if (name.length() > 6) {
            return Response.json(result(0, "标签不能超过6个字"));
        }
        if (!color.matches("#[0-9A-Fa-f]{6}")) {
            return Response.json(result(0, "请选择标签颜色"));
        }
        for (JsonObject e : tags("diseaseGrade", memberCode(r), kind)) {
            if (name.equals(text(e, "name"))) {
                return Response.json(result(0, "标签“" + name + "”已存在"));
            }
        }
        JsonObject tag = new JsonObject();
        tag.addProperty("id", store.newId("TAG"));
        tag.addProperty("pId", "0");
        tag.addProperty("dictFlag", "diseaseGrade");
        tag.addProperty("code", text(tag, "id"));
        tag.addProperty("name", name);
        tag.addProperty("extParam", color.toUpperCase());
        tag.addProperty("topicKindCode", kind);
        tag.addProperty("topicKindName", r.param("topicKindName"));
        tag.addProperty("isCommon", "1".equals(r.param("isCommon")) ? "1" : "0");
        tag.addProperty("memberCode", memberCode(r));
        store.add("dictionaries", tag);
        JsonObject data = new JsonObject();
        data.addProperty("recordText", name);
        data.addProperty("recordCode", text(tag, "extParam"));
        JsonObject out = result(1, "标签添加成功");
        out.add("data", data);
        return Response.json(out);
    }

    /** Dimensions (纬度) of the member, each with its professions (bookType: name, extParam). */
    private Response professions(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store.all("professions")) {
            if (visible(p, memberCode(r))) {
                JsonObject row = pick(p, "id", "name", "code");
                JsonArray types = new JsonArray();
                for (com.google.gson.JsonElement t : p.getAsJsonArray("bookType")) {
                    types.add(pick(t.getAsJsonObject(), "id", "name", "code", "extParam"));
                }
                row.add("bookType", types);
                rows.add(row);
            }
        }
        JsonObject out = page(r, rows, "rows");
        out.addProperty("result", "1");
        return Response.json(out);
    }

    /** type=user: the org's people as [{id: jobNo, name}]; otherwise its departments. */
    private Response userOrg(Request r) {
        String org = r.param("orgCode").isEmpty() ? text(r.user, "memberCode") : r.param("orgCode");
        JsonArray out = new JsonArray();
        if ("user".equals(r.param("type")) || r.param("type").isEmpty()) {
            for (JsonObject u : store.where("users", "memberCode", org)) {
                JsonObject c = new JsonObject();
                c.addProperty("id", text(u, "jobNo"));
                c.addProperty("name", text(u, "userName"));
                out.add(c);
            }
        } else {
            for (JsonObject e : store.where("dictionaries", "dictFlag", "dept")) {
                if (org.equals(text(e, "memberCode"))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", text(e, "code"));
                    c.addProperty("name", text(e, "name"));
                    out.add(c);
                }
            }
        }
        return Response.json(out);
    }

    // ---- attendance ----

    private Response signIns(Request r) {
        List<String> names = new ArrayList<>();
        for (String n : r.param("arrJobNames").split(",")) {
            if (!n.trim().isEmpty()) {
                names.add(n.trim());
            }
        }
        String begin = r.param("beginrecordDate");
        String end = r.param("endrecordDate");
        begin = begin.length() >= 10 ? begin.substring(0, 10) : begin;
        end = end.length() >= 10 ? end.substring(0, 10) : end;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sign : store.where("signIns", "memberCode", memberCode(r))) {
            String day = text(sign, "recordDate");
            if ((!names.isEmpty() && !names.contains(text(sign, "jobName")))
                    || (!begin.isEmpty() && day.compareTo(begin) < 0)
                    || (!end.isEmpty() && day.compareTo(end) > 0)) {
                continue;
            }
            rows.add(pick(sign, "id", "jobNo", "jobName", "recordDate", "rsignInTime", "rsignOutTime",
                    "psignInTime", "psignOutTime"));
        }
        rows.sort(byText("recordDate", false));
        return Response.json(page(r, rows, "rows"));
    }

    private Response saveOvertime(Request r) {
        String id = r.param("id");
        if (id.isEmpty()) {
            return Response.json(result(0, "缺少单据编号"));
        }
        JsonObject form = store.find("overtimes", "id", id);
        if (form == null) {
            form = new JsonObject();
            form.addProperty("id", id);
            form.addProperty("jobNo", text(r.user, "jobNo"));
            form.addProperty("regDate", Store.now());
            form.add("subs", new JsonArray());
            store.add("overtimes", form);
        }
        form.addProperty("totalDesc", r.param("totalDesc"));
        form.addProperty("attendType", r.param("attendType"));
        form.addProperty("status", "run".equals(r.param("saveOrRun")) ? "审批中" : "草稿");
        return Response.json(result(1, "保存成功"));
    }

    private Response saveOvertimeSub(Request r) {
        JsonObject form = store.find("overtimes", "id", r.param("pid"));
        if (form == null) {
            return Response.json(result(0, "加班主单不存在"));
        }
        JsonObject sub = new JsonObject();
        for (String k : new String[]{"id", "overtimeReason", "actSTime", "actETime", "actWorkNum"}) {
            sub.addProperty(k, r.param(k));
        }
        form.getAsJsonArray("subs").add(sub);
        return Response.json(result(1, "保存成功"));
    }

    // ---- friends, messages, forum ----

    private Response friends(Request r, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : store.where("friends", "myNumber", jobNo(r))) {
            if (type.equals(text(f, "type"))) {
                rows.add(pick(f, "toAddJobno", "toAddName", "myNumber", "myName", "regDate"));
            }
        }
        JsonObject out = page(r, rows, "rows");
        out.addProperty("result", 1);
        return Response.json(out);
    }

    /** type=receive (default): messages to the caller; type=send: messages the caller sent. */
    private Response messages(Request r) {
        boolean sent = "send".equals(r.param("type"));
        String jobNo = text(r.user, "jobNo");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : store.where("messages", sent ? "sendJobNo" : "receiveJobNo", jobNo)) {
            JsonObject row = pick(m, "id", "sendTime", "content", "ifRead");
            row.addProperty("userName", text(m, sent ? "receiveName" : "sendName"));
            rows.add(row);
        }
        rows.sort(byText("sendTime", true));
        return Response.json(page(r, rows, "rows"));
    }

    /** receiveJobNos (or receiveIds): comma-joined job numbers, as the recipient pickers give them. */
    private Response sendMessage(Request r) {
        String content = r.param("content").trim();
        if (content.isEmpty()) {
            return Response.json(result(0, "请输入消息内容"));
        }
        int sent = 0;
        for (String to : r.param("receiveJobNos", "receiveIds").split(",")) {
            JsonObject receiver = userByJobNo(to.trim());
            if (receiver == null) {
                continue;
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", store.newId("MSG"));
            m.addProperty("sendJobNo", text(r.user, "jobNo"));
            m.addProperty("sendName", text(r.user, "userName"));
            m.addProperty("receiveJobNo", text(receiver, "jobNo"));
            m.addProperty("receiveName", text(receiver, "userName"));
            m.addProperty("content", content);
            m.addProperty("sendTime", Store.now());
            m.addProperty("ifRead", "F");
            store.add("messages", m);
            sent++;
        }
        return Response.json(sent == 0 ? result(0, "请选择接收人") : result(1, "已发送给" + sent + "人"));
    }

    /** With jobNo: that person's posts; without: all posts of the caller's member, newest first. */
    private Response posts(Request r) {
        String jobNo = r.param("jobNo");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store.all("posts")) {
            if (jobNo.isEmpty() ? text(p, "memberCode").equals(text(r.user, "memberCode")) : jobNo.equals(text(p, "jobNo"))) {
                JsonObject row = pick(p, "id", "title", "content", "jobNo", "regDate", "pictures");
                row.addProperty("userName", userName(text(p, "jobNo")));
                rows.add(row);
            }
        }
        rows.sort(byText("regDate", true));
        JsonObject out = page(r, rows, "rows");
        out.addProperty("result", "1");
        return Response.json(out);
    }

    private Response savePost(Request r) {
        String title = r.param("title").trim();
        String content = r.param("content").trim();
        if (title.isEmpty() && content.isEmpty()) {
            return Response.json(result("0", "请输入内容"));
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", store.newId("POST"));
        p.addProperty("title", title.isEmpty() ? (content.length() > 15 ? content.substring(0, 15) : content) : title);
        p.addProperty("content", content);
        p.addProperty("pictures", r.param("pictures"));
        p.addProperty("jobNo", text(r.user, "jobNo"));
        p.addProperty("memberCode", text(r.user, "memberCode"));
        p.addProperty("regDate", Store.now());
        store.add("posts", p);
        return Response.json(result("1", "发布成功"));
    }
}
