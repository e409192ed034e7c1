package com.garrora.server.handlers;

import com.garrora.server.ApiRequest;
import com.garrora.server.DataStore;
import com.garrora.server.Envelope;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * User centre (com.sylanix.usercenter). Every endpoint but the server check answers
 * the user of the request's token ({@link Envelope#loginAgain()} without one).
 * <ul>
 * <li>GET / — the network diagnosis's HTTP step: the server's name and time.</li>
 * <li>GET /v2/member/member/info — the user (UserEntity) with the child's profile.</li>
 * <li>POST /v2/member/member/edit-baby-info — baby_name, baby_birthday, sex, pic (the avatar): saved on the
 *      user (an empty name is refused); answers the user.</li>
 * <li>POST /v2/member/member/get-user-expire-time — the memberships (UserVipInfo), computed from the
 *      user's days left: vip_type 0 none, 1 VIP; member_record from the user's purchases.</li>
 * <li>GET /v2/api/api/get-kf — customer service and official account config (section kf).</li>
 * <li>GET /v2/member/passport/app-gift-list, POST /v2/member/passport/app-bind-gift — password_code:
 *      a card of gift_cards not yet used is bound to the user and adds its days to vip_left_days;
 *      an unknown code answers 40401, a used one 40402.</li>
 * <li>GET /v2/member/member/coupon-list — the user's coupons (section coupons), usable or not by
 *      their end date (seconds; 0 for none).</li>
 * <li>Feedback: GET /v2/member/feedback/type; POST /v2/member/feedback/add (content required,
 *      else 400); GET my-feedback (page, 10 a page), feedback-info (feedback_id),
 *      get-unread-feedback-count.</li>
 * <li>Account deletion: GET /v2/member/passport/cancel-reason-list; POST /v5/user/send_code —
 *      phone: a 6-digit code kept in sms_codes; POST /v2/member/passport/cancel — code, reason_id:
 *      with the code sent to the user's phone the account is closed (its token no longer
 *      answers), a wrong code is refused (2503).</li>
 * <li>Phone change (the account service's side of the sign-in SDK's checkPhone and changePhone,
 *      which the SDK stand-in cannot call): POST /tal/v1/phone/check — phone, sms_code: a tag;
 *      POST /tal/v1/phone/change — phone, sms_code, tag: the tag's account takes the new phone.</li>
 * <li>Purchases: GET /v2/member/member/order-list — the user's orders (section purchases).</li>
 * <li>Reports (section reports): GET /v2/member/report/time — the days, weeks and months with
 *      reports (a month as its first to last day); GET /v2/member/report/list — search_time: that
 *      period's reports and totals (books, time, words, average score, days), with time_type 4 and
 *      no search_time all of them; GET /v2/member/member/report and pk-report —
 *      reportsn: one read-along or PK report; GET /v2/member/report/show-report — the preview: today's
 *      figures and the last four weeks' and months' books, minutes and words.</li>
 * <li>一键恢复登录: POST /v2/member/member/send-muti-login-sms — action (1 on, 0 off): a code sent to the
 *      user's phone (kept in sms_codes, printed as the other codes); POST set-muti-device — action, code: with
 *      that code the user's settings.open_muti_device becomes the action (get_conf_data answers it); a wrong code 30002.</li>
 * <li>The child's area: GET /v2/member/member/get-ip-area — the area of the device's IP (ip_areas: china or
 *      abroad, as is_china_ip / -Dchina_ip says); POST modify-area — area_id: the user's city_id and city_name
 *      (member info); GET /v2/member/address/get-area-list — the areas to choose from.</li>
 * </ul>
 * Sections: kf, gift_cards, coupons, feedback_types, feedbacks, cancel_reasons, purchases, reports,
 * cancelled_members, areas, ip_areas; users (profile fields, settings), sms_codes.
 */
public final class UserCenterHandler implements ModuleHandler {

    public static final int GIFT_UNKNOWN = 40401;
    public static final int GIFT_USED = 40402;
    /** The app's code for a wrong verification code on account deletion. */
    public static final int CANCEL_WRONG_CODE = 2503;
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final SecureRandom random = new SecureRandom();
    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.get("/", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("server", "api");
            o.addProperty("time", System.currentTimeMillis());
            return Envelope.ok(o);
        });
        r.get("/v2/member/member/info", (req, user) -> Envelope.ok(user(user)));
        r.post("/v2/member/member/edit-baby-info", this::editBaby);
        r.post("/v2/member/member/get-user-expire-time", (req, user) -> Envelope.ok(vipInfo(user)));
        r.get("/v2/api/api/get-kf", req -> Envelope.ok(data.object("kf")));
        r.get("/v2/member/passport/app-gift-list", this::giftList);
        r.post("/v2/member/passport/app-bind-gift", this::bindGift);
        r.get("/v2/member/member/coupon-list", this::coupons);
        r.get("/v2/member/feedback/type", req -> Envelope.ok(data.array("feedback_types")));
        r.post("/v2/member/feedback/add", this::addFeedback);
        r.get("/v2/member/feedback/my-feedback", this::myFeedback);
        r.get("/v2/member/feedback/feedback-info", this::feedbackInfo);
        r.get("/v2/member/feedback/get-unread-feedback-count", (req, user) -> {
            JsonObject o = new JsonObject();
            o.addProperty("count", unread(user));
            return Envelope.ok(o);
        });
        r.get("/v2/member/passport/cancel-reason-list", req -> {
            JsonObject o = new JsonObject();
            o.add("list", data.array("cancel_reasons"));
            return Envelope.ok(o);
        });
        r.post("/v5/user/send_code", this::sendCode);
        r.post("/v2/member/passport/cancel", this::cancel);
        r.get("/v2/member/member/order-list", this::orders);
        r.post("/tal/v1/phone/check", this::checkPhone);
        r.post("/tal/v1/phone/change", this::changePhone);
        r.get("/v2/member/report/time", this::reportTimes);
        r.get("/v2/member/report/list", (req, user) -> Envelope.ok(reportList(user, req.param("search_time", ""), req.param("time_type", ""))));
        r.get("/v2/member/member/report", (req, user) -> report(user, req.param("reportsn", ""), 2));
        r.get("/v2/member/member/pk-report", (req, user) -> report(user, req.param("reportsn", ""), 1));
        r.get("/v2/member/report/show-report", (req, user) -> Envelope.ok(reportPreview(user)));
        r.post("/v2/member/member/send-muti-login-sms", this::sendMutiLoginSms);
        r.post("/v2/member/member/set-muti-device", this::setMutiDevice);
        r.get("/v2/member/member/get-ip-area", req -> Envelope.ok(area(data.object("ip_areas")
                .get(CoreHandler.chinaIp(data) ? "china" : "abroad").getAsInt())));
        r.post("/v2/member/member/modify-area", this::modifyArea);
        r.get("/v2/member/address/get-area-list", req -> {
            JsonObject o = new JsonObject();
            o.add("list", data.array("areas"));
            return Envelope.ok(o);
        });
    }

    // ---- the child's area (所在地区): areas, the one of the device's IP, the user's choice ----

    /** An area of the areas section as ChangeLocationEntry (area_id, area_name), or null when unknown. */
    private JsonObject area(int id) {
        for (JsonElement e : data.array("areas")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                JsonObject o = new JsonObject();
                o.addProperty("area_id", id);
                o.add("area_name", e.getAsJsonObject().get("name"));
                return o;
            }
        }
        return null;
    }

    /** area_id: the user's area (city_id, city_name of the member info); an unknown area 404. */
    private Envelope modifyArea(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject a = area(req.intParam("area_id", 0));
            if (a == null) {
                return Envelope.error(Envelope.NOT_FOUND, "没有这个地区");
            }
            user.addProperty("city_id", a.get("area_id").getAsString());
            user.add("city_name", a.get("area_name"));
            return Envelope.ok(a);
        }
    }

    // ---- 一键恢复登录 (open_muti_device of the user's settings, which get_conf_data answers) ----

    /** action 1 (turn on) or 0 (off): a code sent to the user's phone, as the account's other codes are. */
    private Envelope sendMutiLoginSms(ApiRequest req, JsonObject user) {
        if (!req.param("action", "").matches("[01]")) {
            return Envelope.error(Envelope.BAD_REQUEST, "参数错误");
        }
        String phone = user.has("phone") ? user.get("phone").getAsString() : "";
        if (phone.isEmpty()) {
            return Envelope.error(Envelope.BAD_REQUEST, "请先绑定手机号");
        }
        sms(phone);
        return Envelope.ok(new JsonObject());
    }

    /** action, code: with the code sent to the user's phone, open_muti_device becomes the action. */
    private Envelope setMutiDevice(ApiRequest req, JsonObject user) {
        String action = req.param("action", "");
        synchronized (data.lock()) {
            if (!action.matches("[01]")) {
                return Envelope.error(Envelope.BAD_REQUEST, "参数错误");
            }
            if (!codeMatches(user.has("phone") ? user.get("phone").getAsString() : "", req.param("code", ""))) {
                return Envelope.error(LoginHandler.CODE_WRONG_SMS, "验证码错误");
            }
            if (!user.has("settings")) {
                user.add("settings", new JsonObject());
            }
            user.getAsJsonObject("settings").addProperty("open_muti_device", Integer.parseInt(action));
            return Envelope.ok(new JsonObject());
        }
    }

    // ---- phone change: the account service's side of checkPhone / changePhone (the SMS codes are
    // sent by /tal/v1/sms/send, LoginHandler) ----

    /** phone, sms_code: the code sent to the old phone; answers the tag that allows the change. */
    private Envelope checkPhone(ApiRequest req) {
        String phone = req.param("phone", "");
        synchronized (data.lock()) {
            if (!codeMatches(phone, req.param("sms_code", ""))) {
                return Envelope.error(LoginHandler.CODE_WRONG_SMS, "验证码错误");
            }
            String tag = "tag-" + Long.toHexString(random.nextLong());
            data.object("phone_change_tags").addProperty(tag, phone);
            JsonObject o = new JsonObject();
            o.addProperty("tag", tag);
            return Envelope.ok(o);
        }
    }

    /** phone (the new one), sms_code (sent to it), tag: the account of the tag's phone takes the new phone. */
    private Envelope changePhone(ApiRequest req) {
        String phone = req.param("phone", "");
        synchronized (data.lock()) {
            JsonElement old = data.object("phone_change_tags").get(req.param("tag", ""));
            if (old == null) {
                return Envelope.error(Envelope.BAD_REQUEST, "请先验证原手机号");
            }
            if (!codeMatches(phone, req.param("sms_code", ""))) {
                return Envelope.error(LoginHandler.CODE_WRONG_SMS, "验证码错误");
            }
            for (JsonElement e : data.array("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.has("phone") && u.get("phone").getAsString().equals(phone)) {
                    return Envelope.error(LoginHandler.CODE_NEED_BIND, "该手机号已注册");
                }
            }
            for (JsonElement e : data.array("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.has("phone") && u.get("phone").getAsString().equals(old.getAsString())) {
                    u.addProperty("phone", phone);
                }
            }
            data.object("phone_change_tags").remove(req.param("tag", ""));
            JsonObject o = new JsonObject();
            o.addProperty("result", "ok");
            o.addProperty("modify_time", System.currentTimeMillis());
            return Envelope.ok(o);
        }
    }

    private boolean codeMatches(String phone, String code) {
        JsonElement kept = data.object("sms_codes").get(phone);
        if (code.isEmpty() || kept == null || !kept.getAsString().equals(code)) {
            return false;
        }
        data.object("sms_codes").remove(phone);
        return true;
    }

    // ---- reports: each of section reports is one book read (type 2) or PK (type 1) on a day ----

    private JsonArray reportsOf(JsonObject user) {
        long id = user.get("member_id").getAsLong();
        JsonArray out = new JsonArray();
        for (JsonElement e : data.array("reports")) {
            if (e.getAsJsonObject().get("member_id").getAsLong() == id) {
                out.add(e);
            }
        }
        return out;
    }

    private static LocalDate dayOf(JsonObject report) {
        return LocalDate.parse(report.get("date").getAsString());
    }

    /** The days, weeks (Monday to Sunday) and months with reports, oldest first, and the last day's list. */
    private Envelope reportTimes(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            java.util.TreeMap<String, Integer> days = new java.util.TreeMap<>();
            java.util.TreeMap<String, Integer> weeks = new java.util.TreeMap<>();
            java.util.TreeMap<String, Integer> months = new java.util.TreeMap<>();
            DateTimeFormatter slash = DateTimeFormatter.ofPattern("yyyy/MM/dd");
            for (JsonElement e : reportsOf(user)) {
                JsonObject r = e.getAsJsonObject();
                LocalDate d = dayOf(r);
                int time = r.get("duration").getAsInt();
                LocalDate monday = d.minusDays(d.getDayOfWeek().getValue() - 1);
                days.merge(d.format(slash), time, Integer::sum);
                weeks.merge(monday.format(slash) + "-" + monday.plusDays(6).format(slash), time, Integer::sum);
                months.merge(d.withDayOfMonth(1).format(slash) + "-" + d.withDayOfMonth(d.lengthOfMonth()).format(slash), time, Integer::sum);
            }
            JsonObject o = new JsonObject();
            o.add("Days", dates(days));
            o.add("Weeks", dates(weeks));
            o.add("Months", dates(months));
            o.add("read_list", reportList(user, days.isEmpty() ? "" : days.lastKey(), "1"));
            return Envelope.ok(o);
        }
    }

    private static JsonArray dates(java.util.Map<String, Integer> times) {
        JsonArray out = new JsonArray();
        times.forEach((date, time) -> {
            JsonObject d = new JsonObject();
            d.addProperty("read_date", date);
            d.addProperty("read_time", time);
            out.add(d);
        });
        return out;
    }

    /**
     * The reports of a day ("yyyy/MM/dd"), a week or a month ("start-end", as the days list gives them), or all of
     * them (time_type 4, the 总 tab, with no search_time), with their totals.
     */
    private JsonObject reportList(JsonObject user, String searchTime, String timeType) {
        synchronized (data.lock()) {
            DateTimeFormatter slash = DateTimeFormatter.ofPattern("yyyy/MM/dd");
            String[] range = searchTime.split("-");
            JsonArray list = new JsonArray();
            java.util.Set<LocalDate> readDays = new java.util.HashSet<>();
            int time = 0;
            int words = 0;
            int scores = 0;
            for (JsonElement e : reportsOf(user)) {
                JsonObject r = e.getAsJsonObject();
                LocalDate d = dayOf(r);
                boolean in;
                if (searchTime.isEmpty()) {
                    in = "4".equals(timeType);
                } else if (range.length == 2) {
                    in = !d.isBefore(LocalDate.parse(range[0], slash)) && !d.isAfter(LocalDate.parse(range[1], slash));
                } else {
                    in = d.format(slash).equals(searchTime);
                }
                if (!in) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("report_sn", r.get("report_sn"));
                row.add("type", r.get("type"));
                row.add("book_name", r.get("book_name"));
                row.add("cat_name", r.get("cat_name"));
                row.add("pic", r.get("pic"));
                row.addProperty("read_date", d.format(DateTimeFormatter.BASIC_ISO_DATE));
                row.add("score", r.get("score"));
                list.add(row);
                readDays.add(d);
                time += r.get("duration").getAsInt();
                words += r.get("words_num").getAsInt();
                scores += r.get("score").getAsInt();
            }
            JsonObject info = new JsonObject();
            info.addProperty("readNum", list.size());
            info.addProperty("readTime", time);
            info.addProperty("wordNum", words);
            info.addProperty("readScore", list.size() == 0 ? 0 : scores / list.size());
            info.addProperty("readDay", readDays.size());
            JsonObject o = new JsonObject();
            o.add("info", info);
            o.add("list", list);
            return o;
        }
    }

    /**
     * The report preview: today's figures, and the last four weeks' and months' books, minutes and
     * words, with the share of the other members who read less in this week or month.
     */
    private JsonObject reportPreview(JsonObject user) {
        synchronized (data.lock()) {
            LocalDate today = LocalDate.now();
            JsonArray mine = reportsOf(user);
            int[] day = totals(mine, today, today);
            JsonObject pace = new JsonObject();
            pace.addProperty("opening_count", String.valueOf(day[0]));
            pace.addProperty("read_count", String.valueOf(day[0]));
            pace.addProperty("word_count", String.valueOf(day[2]));
            pace.addProperty("learning_duration", String.valueOf(day[1]));
            LocalDate first = null;
            for (JsonElement e : mine) {
                LocalDate d = dayOf(e.getAsJsonObject());
                first = first == null || d.isBefore(first) ? d : first;
            }
            LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
            LocalDate[] weeks = new LocalDate[4];
            LocalDate[] months = new LocalDate[4];
            for (int i = 0; i < 4; i++) {
                weeks[i] = monday.minusWeeks(3 - i);
                months[i] = today.withDayOfMonth(1).minusMonths(3 - i);
            }
            JsonObject footprint = new JsonObject();
            footprint.addProperty("register_date", first == null ? today.format(DAY) : first.format(DAY));
            footprint.add("week_data", periods(user, weeks, 7));
            footprint.add("month_data", periods(user, months, 0));
            JsonObject o = new JsonObject();
            o.addProperty("today", today.getMonthValue() + "月" + today.getDayOfMonth() + "日");
            o.add("today_pace", pace);
            o.add("learn_footprint", footprint);
            o.addProperty("is_show_report_weixin", "0");
            return o;
        }
    }

    /** Four periods from starts (weeks of 7 days, or months for 0): books, minutes and words of each. */
    private JsonObject periods(JsonObject user, LocalDate[] starts, int days) {
        DateTimeFormatter dot = DateTimeFormatter.ofPattern("MM.dd");
        String[] names = {"阅读绘本", "学习时长", "单词量"};
        String[] units = {"本", "分钟", "个"};
        JsonArray metrics = new JsonArray();
        int[][] counts = new int[4][];
        for (int i = 0; i < 4; i++) {
            counts[i] = totals(reportsOf(user), starts[i], end(starts[i], days));
        }
        for (int m = 0; m < names.length; m++) {
            JsonArray list = new JsonArray();
            for (int i = 0; i < 4; i++) {
                JsonObject bar = new JsonObject();
                bar.addProperty("title", days == 7 ? starts[i].format(dot) : starts[i].getMonthValue() + "月");
                bar.addProperty("count", counts[i][m]);
                list.add(bar);
            }
            JsonObject metric = new JsonObject();
            metric.addProperty("name", names[m]);
            metric.addProperty("unit", units[m]);
            metric.add("list", list);
            metrics.add(metric);
        }
        LocalDate start = starts[3];
        LocalDate end = end(start, days);
        int others = 0;
        int behind = 0;
        for (JsonElement e : data.array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("member_id").getAsLong() != user.get("member_id").getAsLong()) {
                others++;
                behind += totals(reportsOf(u), start, end)[1] < counts[3][1] ? 1 : 0;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("start_date", start.format(dot));
        o.addProperty("end_date", end.format(dot));
        o.addProperty("beyond_num", (others == 0 ? 0 : behind * 100 / others) + "%");
        o.add("list", metrics);
        return o;
    }

    private static LocalDate end(LocalDate start, int days) {
        return days == 7 ? start.plusDays(6) : start.plusMonths(1).minusDays(1);
    }

    /** Books, minutes and words of the reports dated from start to end. */
    private static int[] totals(JsonArray reports, LocalDate start, LocalDate end) {
        int[] t = new int[3];
        int seconds = 0;
        for (JsonElement e : reports) {
            JsonObject r = e.getAsJsonObject();
            LocalDate d = dayOf(r);
            if (!d.isBefore(start) && !d.isAfter(end)) {
                t[0]++;
                seconds += r.get("duration").getAsInt();
                t[2] += r.get("words_num").getAsInt();
            }
        }
        t[1] = seconds / 60;
        return t;
    }

    /** One report of the user: the child's score and time, the book, and its pages (PK) or words (read). */
    private Envelope report(JsonObject user, String reportSn, int type) {
        synchronized (data.lock()) {
            for (JsonElement e : reportsOf(user)) {
                JsonObject r = e.getAsJsonObject();
                if (!r.get("report_sn").getAsString().equals(reportSn) || r.get("type").getAsInt() != type) {
                    continue;
                }
                JsonObject book = new JsonObject();
                for (String f : new String[]{"book_name", "cat_name", "scene_name", "pic", "words_num"}) {
                    book.add(f, r.get(f));
                }
                book.add(type == 1 ? "bookpages" : "storyWords", r.get(type == 1 ? "pages" : "story_words"));
                JsonObject o = new JsonObject();
                o.add("baby_name", user.get("baby_name"));
                o.add("score", r.get("score"));
                o.add("duration", r.get("duration"));
                o.add("book", book);
                return Envelope.ok(o);
            }
            return Envelope.error(Envelope.NOT_FOUND, "报告不存在");
        }
    }

    private JsonObject user(JsonObject u) {
        JsonObject o = LoginHandler.userEntity(u);
        o.addProperty("score_v5", HomeHandler.balance(data, u.get("member_id").getAsLong()));
        for (String f : new String[]{"head_img", "baby_birthday", "sex", "area", "city_id", "city_name"}) {
            if (u.has(f)) {
                o.add(f, u.get(f));
            }
        }
        return o;
    }

    private Envelope editBaby(ApiRequest req, JsonObject user) {
        String name = req.param("baby_name", "").trim();
        if (name.isEmpty()) {
            return Envelope.error(Envelope.BAD_REQUEST, "请输入宝贝的名字");
        }
        synchronized (data.lock()) {
            user.addProperty("baby_name", name);
            for (String f : new String[]{"baby_birthday", "sex"}) {
                String v = req.param(f);
                if (v != null && !v.isEmpty()) {
                    user.addProperty(f, v);
                }
            }
            // pic: the uploaded avatar's address, when one was chosen.
            String pic = req.param("pic", "");
            if (!pic.isEmpty()) {
                user.addProperty("head_img", pic);
            }
            return Envelope.ok(user(user));
        }
    }

    private JsonObject vipInfo(JsonObject user) {
        synchronized (data.lock()) {
            int days = intOf(user, "vip_left_days");
            JsonObject o = new JsonObject();
            o.addProperty("vip_type", days > 0 ? 1 : 0);
            o.addProperty("vip_left_days", days);
            o.addProperty("ai_lesson_left_days", intOf(user, "ai_lesson_left_days"));
            o.addProperty("phonics_left_days", intOf(user, "phonics_left_days"));
            o.addProperty("ai_tutor_left_days", intOf(user, "ai_tutor_left_days"));
            JsonArray records = new JsonArray();
            for (JsonElement e : ordersOf(user)) {
                JsonObject order = e.getAsJsonObject();
                JsonObject rec = new JsonObject();
                rec.addProperty("cid", 0);
                rec.add("level_name", order.get("product"));
                rec.add("start_time", order.get("pay_time"));
                rec.add("end_time", order.get("end_date"));
                LocalDate end = LocalDate.parse(order.get("end_date").getAsString().substring(0, 10));
                rec.addProperty("left_days", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), end)));
                records.add(rec);
            }
            o.add("member_record", records);
            return o;
        }
    }

    private Envelope giftList(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            long id = user.get("member_id").getAsLong();
            JsonArray rows = new JsonArray();
            for (JsonElement e : data.array("gift_cards")) {
                JsonObject card = e.getAsJsonObject();
                if (card.has("member_id") && card.get("member_id").getAsLong() == id) {
                    rows.add(card);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", rows.size());
            o.addProperty("is_use", rows.size() > 0 ? 1 : 0);
            o.add("rows", rows);
            return Envelope.ok(o);
        }
    }

    private Envelope bindGift(ApiRequest req, JsonObject user) {
        String code = req.param("password_code", "").trim();
        synchronized (data.lock()) {
            JsonObject card = null;
            for (JsonElement e : data.array("gift_cards")) {
                if (e.getAsJsonObject().get("password_code").getAsString().equalsIgnoreCase(code)) {
                    card = e.getAsJsonObject();
                }
            }
            if (code.isEmpty() || card == null) {
                return Envelope.error(GIFT_UNKNOWN, "兑换码不存在");
            }
            if (card.has("member_id")) {
                return Envelope.error(GIFT_USED, "兑换码已被使用");
            }
            int days = card.get("days").getAsInt();
            card.addProperty("member_id", user.get("member_id").getAsLong());
            card.addProperty("status", 1);
            card.addProperty("update_time", LocalDateTime.now().format(TIME));
            int left = intOf(user, "vip_left_days") + days;
            user.addProperty("vip_left_days", left);
            user.addProperty("subcribe", 1);
            JsonObject o = user(user);
            o.addProperty("spare_date", left);
            o.addProperty("start_date", LocalDate.now().format(DAY));
            o.addProperty("end_date", LocalDate.now().plusDays(left).format(DAY));
            return Envelope.ok(o);
        }
    }

    private Envelope coupons(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            long id = user.get("member_id").getAsLong();
            JsonArray usable = new JsonArray();
            JsonArray unavailable = new JsonArray();
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement e : data.array("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("member_id").getAsLong() != id) {
                    continue;
                }
                boolean used = c.has("used") && c.get("used").getAsBoolean();
                long end = c.get("end_date").getAsLong();
                // An end date of 0 means none.
                (used || (end != 0 && end < now) ? unavailable : usable).add(c);
            }
            JsonObject o = new JsonObject();
            o.add("usable", usable);
            o.add("unavailable", unavailable);
            return Envelope.ok(o);
        }
    }

    private Envelope addFeedback(ApiRequest req, JsonObject user) {
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return Envelope.error(Envelope.BAD_REQUEST, "请输入反馈内容");
        }
        synchronized (data.lock()) {
            JsonArray all = data.array("feedbacks");
            JsonObject f = new JsonObject();
            f.addProperty("id", String.valueOf(1000 + all.size() + 1));
            f.add("member_id", user.get("member_id"));
            f.addProperty("content", content);
            f.addProperty("type", req.param("type", ""));
            f.addProperty("phone", req.param("phone", ""));
            f.addProperty("imgs", req.param("imgs", ""));
            f.addProperty("create_time", System.currentTimeMillis() / 1000);
            f.add("reply", new JsonArray());
            all.add(f);
            return Envelope.ok(null);
        }
    }

    private Envelope myFeedback(ApiRequest req, JsonObject user) {
        int page = Math.max(1, req.intParam("page", 1));
        synchronized (data.lock()) {
            JsonArray mine = mine(user);
            JsonArray list = new JsonArray();
            // Newest first.
            for (int i = mine.size() - 1 - (page - 1) * PAGE_SIZE, n = 0; i >= 0 && n < PAGE_SIZE; i--, n++) {
                JsonObject f = mine.get(i).getAsJsonObject();
                JsonObject c = new JsonObject();
                c.add("id", f.get("id"));
                c.add("content", f.get("content"));
                c.add("create_time", f.get("create_time"));
                int replies = f.getAsJsonArray("reply").size();
                c.addProperty("reply_count", replies);
                c.addProperty("is_readed", replies == 0 ? 0 : (f.has("read") ? 2 : 1));
                list.add(c);
            }
            JsonObject o = new JsonObject();
            o.addProperty("page", page);
            o.addProperty("per_page", PAGE_SIZE);
            o.addProperty("total", mine.size());
            o.addProperty("un_read_count", unread(user));
            o.add("list", list);
            return Envelope.ok(o);
        }
    }

    private Envelope feedbackInfo(ApiRequest req, JsonObject user) {
        String id = req.param("feedback_id", "");
        synchronized (data.lock()) {
            for (JsonElement e : mine(user)) {
                JsonObject f = e.getAsJsonObject();
                if (!f.get("id").getAsString().equals(id)) {
                    continue;
                }
                f.addProperty("read", true);
                JsonObject info = new JsonObject();
                info.add("create_time", f.get("create_time"));
                info.addProperty("type_name", typeName(f.get("type").getAsString()));
                info.add("content", f.get("content"));
                JsonArray imgs = new JsonArray();
                // The app sends its uploads' keys; they come back as the CDN's addresses (UnityHandler serves them).
                for (String img : f.get("imgs").getAsString().split(",")) {
                    if (!img.isEmpty()) imgs.add(img.contains("://") ? img
                            : "http://" + req.header("Host") + "/oss/object?key=" + img);
                }
                info.add("imgs", imgs);
                JsonObject o = new JsonObject();
                o.add("feedback", info);
                o.add("reply", f.get("reply"));
                return Envelope.ok(o);
            }
            return Envelope.error(Envelope.NOT_FOUND, "反馈不存在");
        }
    }

    private Envelope sendCode(ApiRequest req) {
        String phone = req.param("phone", "");
        if (!phone.matches("^1\\d{10}$")) {
            return Envelope.error(Envelope.BAD_REQUEST, "手机号格式不正确");
        }
        sms(phone);
        return Envelope.ok(null);
    }

    /** A 6-digit code kept in sms_codes for the phone. */
    private void sms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        synchronized (data.lock()) {
            data.object("sms_codes").addProperty(phone, code);
        }
        // "Sent" as the account service's codes are (LoginHandler): printed, and the start's {sms}.
        System.out.println("[api-server] SMS to " + phone + ": " + code);
        System.setProperty(LoginHandler.LAST_SMS_PROPERTY, code);
    }

    private Envelope cancel(ApiRequest req, JsonObject user) {
        String code = req.param("code", "");
        synchronized (data.lock()) {
            String phone = user.has("phone") ? user.get("phone").getAsString() : "";
            JsonElement kept = data.object("sms_codes").get(phone);
            if (code.isEmpty() || kept == null || !kept.getAsString().equals(code)) {
                return Envelope.error(CANCEL_WRONG_CODE, "验证码错误");
            }
            data.object("sms_codes").remove(phone);
            JsonObject closed = new JsonObject();
            closed.add("member_id", user.get("member_id"));
            closed.addProperty("reason_id", req.param("reason_id", ""));
            data.array("cancelled_members").add(closed);
            // The account ends: its token and phone no longer lead to it.
            user.remove("token");
            user.remove("phone");
            return Envelope.ok(null);
        }
    }

    private Envelope orders(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonArray rows = ordersOf(user);
            String end = "";
            for (JsonElement e : rows) {
                String d = e.getAsJsonObject().get("end_date").getAsString();
                end = d.compareTo(end) > 0 ? d : end;
            }
            JsonObject o = new JsonObject();
            o.addProperty("end_date", end);
            o.add("rows", rows);
            return Envelope.ok(o);
        }
    }

    private JsonArray ordersOf(JsonObject user) {
        long id = user.get("member_id").getAsLong();
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.array("purchases")) {
            if (e.getAsJsonObject().get("member_id").getAsLong() == id) {
                rows.add(e);
            }
        }
        return rows;
    }

    private JsonArray mine(JsonObject user) {
        long id = user.get("member_id").getAsLong();
        JsonArray out = new JsonArray();
        for (JsonElement e : data.array("feedbacks")) {
            if (e.getAsJsonObject().get("member_id").getAsLong() == id) {
                out.add(e);
            }
        }
        return out;
    }

    private int unread(JsonObject user) {
        synchronized (data.lock()) {
            int n = 0;
            for (JsonElement e : mine(user)) {
                JsonObject f = e.getAsJsonObject();
                if (f.getAsJsonArray("reply").size() > 0 && !f.has("read")) n++;
            }
            return n;
        }
    }

    private String typeName(String id) {
        for (JsonElement e : data.array("feedback_types")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private static int intOf(JsonObject o, String f) {
        return o.has(f) ? o.get(f).getAsInt() : 0;
    }
}
