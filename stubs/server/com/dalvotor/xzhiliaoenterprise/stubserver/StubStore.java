/*
 * Holds the in-memory state behind the server's endpoints, built once from the seed JSON. Seed
 * positions, recommendations, favourites and messages get their dates from offsets measured back
 * from the moment of construction, so "days ago" stays current. Each endpoint method takes the
 * merged form parameters and finds the calling company through the token map that login and
 * register fill. It then checks the parameters and any signature, updates records, and returns
 * LinkedHashMaps shaped for Gson. Rejections are thrown as Failure, whose code the server turns
 * into an envelope status or an HTTP status.
 */
package com.dalvotor.xzhiliaoenterprise.stubserver;

import com.dalvotor.xzhiliaoenterprise.tools.EncryptionUtils;
import com.google.gson.Gson;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Stands in for the company's API server: the state and the rules behind ApiStubServer's
 * endpoints. Everything lives in memory, starting from the seed file; every method runs under the
 * server's lock. Failures are thrown as {@link Failure} with an error code and a Chinese message.
 */
class StubStore {

    // Salts the app mixes into its request signatures (see the callers of EncryptionUtils).
    static final String LOGIN_SALT = "LOGIN_SALT_PLACEHOLDER";
    static final String SEARCH_SALT = "SEARCH_SALT_PLACEHOLDER";
    static final String CHECK_SALT = "CHECK_REGISTER_SALT";
    static final String FEEDBACK_SALT = "FEEDBACK_SALT_PLACEHOLDER";

    static final int ERROR_PARAM = 400;
    static final int ERROR_TOKEN = 401;
    static final int ERROR_SIGN = 403;
    static final int ERROR_NOT_FOUND = 404;
    static final int ERROR_LOGIN = 1001;
    static final int ERROR_EMAIL_TAKEN = 1002;
    static final int ERROR_COMPANY_TAKEN = 1003;
    static final int ERROR_OLD_PASSWORD = 1004;
    static final int ERROR_STATUS = 1005;

    static final int FAVOURITES_PAGE_SIZE = 20;
    static final int SEARCH_LIMIT = 10;

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** A failed call: error code and the message shown to the user. */
    static class Failure extends Exception {
        final int error;

        Failure(int error, String message) {
            super(message);
            this.error = error;
        }
    }

    // ---- seed file layout (field names are the JSON keys) ----

    static class Seed {
        Map<String, String> cities;
        List<String> trade_codes;
        Map<String, String> position_types;
        List<CompanyRec> companies;
        List<SeedPosition> positions;
        List<Seeker> seekers;
        List<ResumeRec> resumes;
        List<SeedRecommendation> recommendations;
        List<SeedFavourite> favourites;
        List<SeedMessage> messages;
        List<VersionRec> versions;
    }

    static class CompanyRec {
        int id;
        String account;
        String password;
        String name;
        String city;
        int score;
        int audit_state;
        String mobile;
        String email;
        String trade;
        String linkman;
        String link_tel;
        String link_email;
        String address;
        String intro;
        String logo;
        String license;
    }

    static class SeedPosition {
        String id;
        int company;
        String name;
        String status;
        int type;
        String city;
        int num;
        int end_in_days;
    }

    static class Seeker {
        String uid;
        String name;
        String portrait;
    }

    static class ResumeRec {
        String id;
        String seeker;
        String name;
        int sex;
        int age;
        String degree;
        String major;
        String workexp;
    }

    static class SeedRecommendation {
        String id;
        String position;
        String resume;
        int days_ago;
        int is_read;
    }

    static class SeedFavourite {
        int company;
        String resume;
        int days_ago;
    }

    static class SeedMessage {
        int company;
        String seeker;
        boolean from_company;
        String content;
        int minutes_ago;
        boolean read;
    }

    static class VersionRec {
        int platform;
        String name;
        int force;
        String remark;
        String url;
    }

    // ---- live records ----

    static class PositionRec {
        String id;
        int company;
        String name;
        String status;
        int type;
        String city;
        int num;
        String endDate;
        long createdMillis;
    }

    static class Recommendation {
        String id;
        PositionRec position;
        ResumeRec resume;
        long createdMillis;
        int read;
    }

    static class Favourite {
        int company;
        ResumeRec resume;
        long createdMillis;
    }

    static class ChatRecord {
        long id;
        int company;
        String seeker;
        boolean fromCompany;
        String content;
        long time;
        boolean read;
    }

    static class Feedback {
        Integer company;
        String email;
        String contact;
        String messages;
        String phoneBrand;
        String phoneOs;
        String phoneOsVersion;
        long time;
    }

    private final Map<String, String> cities;
    private final List<String> tradeCodes;
    private final Map<String, String> positionTypes;
    private final List<CompanyRec> companies = new ArrayList<>();
    private final List<PositionRec> positions = new ArrayList<>();
    private final Map<String, Seeker> seekers = new LinkedHashMap<>();
    private final Map<String, ResumeRec> resumes = new LinkedHashMap<>();
    private final List<Recommendation> recommendations = new ArrayList<>();
    private final List<Favourite> favourites = new ArrayList<>();
    private final List<ChatRecord> chatRecords = new ArrayList<>();
    private final List<VersionRec> versions;
    private final List<Feedback> feedbacks = new ArrayList<>();
    /** token -> company id */
    private final Map<String, Integer> tokens = new HashMap<>();
    /** push channel id -> company id */
    private final Map<String, Integer> pushBindings = new HashMap<>();
    /** web-login codes used */
    private final Set<String> webLogins = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private int nextCompanyId;
    private long nextChatId = 1;

    StubStore(String seedJson) {
        Seed seed = new Gson().fromJson(seedJson, Seed.class);
        long now = System.currentTimeMillis();
        cities = seed.cities;
        tradeCodes = seed.trade_codes;
        positionTypes = seed.position_types;
        versions = seed.versions;
        for (CompanyRec c : seed.companies) {
            companies.add(c);
            nextCompanyId = Math.max(nextCompanyId, c.id + 1);
        }
        for (SeedPosition p : seed.positions) {
            PositionRec rec = new PositionRec();
            rec.id = p.id;
            rec.company = p.company;
            rec.name = p.name;
            rec.status = p.status;
            rec.type = p.type;
            rec.city = p.city;
            rec.num = p.num;
            rec.endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(now + p.end_in_days * 86400000L));
            rec.createdMillis = now - (positions.size() + 1) * 3600000L;
            positions.add(rec);
        }
        for (Seeker s : seed.seekers) {
            seekers.put(s.uid, s);
        }
        for (ResumeRec r : seed.resumes) {
            resumes.put(r.id, r);
        }
        for (SeedRecommendation r : seed.recommendations) {
            Recommendation rec = new Recommendation();
            rec.id = r.id;
            rec.position = findPosition(r.position);
            rec.resume = resumes.get(r.resume);
            rec.createdMillis = now - r.days_ago * 86400000L - recommendations.size() * 1000L;
            if (r.days_ago == 0 && !isToday(rec.createdMillis)) {
                // Just after midnight: keep "today" today.
                rec.createdMillis = now;
            }
            rec.read = r.is_read;
            recommendations.add(rec);
        }
        for (SeedFavourite f : seed.favourites) {
            Favourite fav = new Favourite();
            fav.company = f.company;
            fav.resume = resumes.get(f.resume);
            fav.createdMillis = now - f.days_ago * 86400000L;
            favourites.add(fav);
        }
        for (SeedMessage m : seed.messages) {
            ChatRecord rec = new ChatRecord();
            rec.id = nextChatId++;
            rec.company = m.company;
            rec.seeker = m.seeker;
            rec.fromCompany = m.from_company;
            rec.content = m.content;
            rec.time = now / 1000 - m.minutes_ago * 60L;
            rec.read = m.read;
            chatRecords.add(rec);
        }
    }

    // ---- helpers ----

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static String require(Map<String, String> params, String name) throws Failure {
        String value = params.get(name);
        if (value == null) {
            throw new Failure(ERROR_PARAM, "缺少参数" + name);
        }
        return value;
    }

    private static int requireInt(Map<String, String> params, String name) throws Failure {
        try {
            return Integer.parseInt(require(params, name).trim());
        } catch (NumberFormatException e) {
            throw new Failure(ERROR_PARAM, "参数" + name + "格式错误");
        }
    }

    private static long requireLong(Map<String, String> params, String name) throws Failure {
        try {
            return Long.parseLong(require(params, name).trim());
        } catch (NumberFormatException e) {
            throw new Failure(ERROR_PARAM, "参数" + name + "格式错误");
        }
    }

    /** The app's signature: digest(digest(first + second) + salt). */
    private static boolean signed(String sign, String first, String second, String salt) {
        String expected = EncryptionUtils.encrypt(EncryptionUtils.encrypt(first + second) + salt);
        return expected != null && expected.equalsIgnoreCase(sign);
    }

    private static String dateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private CompanyRec findCompanyById(int id) {
        for (CompanyRec c : companies) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private CompanyRec findAccount(String account) {
        for (CompanyRec c : companies) {
            if (c.account != null && c.account.equalsIgnoreCase(account.trim())) {
                return c;
            }
        }
        return null;
    }

    private PositionRec findPosition(String id) {
        for (PositionRec p : positions) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** The company the request's token belongs to. */
    CompanyRec authenticate(Map<String, String> params) throws Failure {
        String token = params.get("token");
        Integer id = token == null ? null : tokens.get(token);
        CompanyRec company = id == null ? null : findCompanyById(id);
        if (company == null) {
            throw new Failure(ERROR_TOKEN, "登录已失效，请重新登录");
        }
        return company;
    }

    /** The company a token belongs to, or null. */
    CompanyRec companyOf(Map<String, String> params) {
        try {
            return authenticate(params);
        } catch (Failure e) {
            return null;
        }
    }

    private PositionRec ownPosition(CompanyRec company, String positionId) throws Failure {
        PositionRec position = findPosition(positionId);
        if (position == null || position.company != company.id) {
            throw new Failure(ERROR_NOT_FOUND, "职位不存在");
        }
        return position;
    }

    // ---- JSON shapes ----

    Map<String, Object> companyJson(CompanyRec c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        m.put("city", c.city);
        m.put("email", text(c.email));
        m.put("trade", text(c.trade));
        m.put("linkman", text(c.linkman));
        m.put("link_tel", text(c.link_tel));
        m.put("link_email", text(c.link_email));
        m.put("address", text(c.address));
        m.put("intro", text(c.intro));
        m.put("license", text(c.license));
        m.put("logo", text(c.logo));
        m.put("mobile", text(c.mobile));
        m.put("audit_state", c.audit_state);
        return m;
    }

    Map<String, Object> userJson(CompanyRec c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("account", c.account);
        m.put("name", c.name);
        m.put("score", c.score);
        m.put("logo", text(c.logo));
        m.put("license", text(c.license));
        m.put("audit_state", c.audit_state);
        m.put("city", Integer.parseInt(c.city));
        m.put("mobile", text(c.mobile));
        m.put("company", companyJson(c));
        return m;
    }

    private Map<String, Object> userRet(CompanyRec c, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("user", userJson(c));
        return m;
    }

    private Map<String, Object> positionJson(PositionRec p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("position_id", p.id);
        m.put("position_name", p.name);
        m.put("position_status", p.status);
        m.put("position_type", p.type);
        m.put("city_name", text(cities.get(p.city)));
        m.put("position_num", p.num);
        m.put("end_date", p.endDate);
        return m;
    }

    private Map<String, Object> recommendedResumeJson(Recommendation r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("recommend_id", r.id);
        m.put("resume_id", r.resume.id);
        m.put("resume_name", r.resume.name);
        m.put("resume_workexpress", r.resume.workexp);
        m.put("position_type_name", text(positionTypes.get(String.valueOf(r.position.type))));
        m.put("is_read", r.read);
        m.put("resume_degree", r.resume.degree);
        m.put("position_id", r.position.id);
        m.put("company_id", String.valueOf(r.position.company));
        m.put("position_name", r.position.name);
        m.put("position_type", String.valueOf(r.position.type));
        m.put("created_at", dateTime(r.createdMillis));
        m.put("resume_sex", r.resume.sex);
        return m;
    }

    private Map<String, Object> collectedResumeJson(Favourite f) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resume_id", f.resume.id);
        m.put("resume_name", f.resume.name);
        m.put("resume_sex", f.resume.sex);
        m.put("resume_age", f.resume.age);
        m.put("resume_degree", f.resume.degree);
        m.put("resume_major", f.resume.major);
        m.put("resume_workexpress", f.resume.workexp);
        m.put("created_at", dateTime(f.createdMillis));
        return m;
    }

    private Map<String, Object> messageJson(ChatRecord r, CompanyRec company) {
        Seeker seeker = seekers.get(r.seeker);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", r.fromCompany ? String.valueOf(company.id) : seeker.uid);
        m.put("receiveUid", r.fromCompany ? seeker.uid : String.valueOf(company.id));
        m.put("session", seeker.uid);
        m.put("created_time", r.time);
        m.put("content", r.content);
        m.put("name", r.fromCompany ? company.name : seeker.name);
        m.put("portrait", r.fromCompany ? text(company.logo) : text(seeker.portrait));
        return m;
    }

    private static Map<String, Object> page(List<Map<String, Object>> list, int total) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        m.put("total", total);
        return m;
    }

    private static <T> List<T> slice(List<T> all, int page, int size) throws Failure {
        if (page < 1 || size < 1) {
            throw new Failure(ERROR_PARAM, "分页参数错误");
        }
        int from = (int) Math.min((long) (page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        return all.subList(from, to);
    }

    // ---- user/UserApi ----

    Object login(Map<String, String> params) throws Failure {
        String account = require(params, "account");
        String password = require(params, "password");
        if (!signed(require(params, "hash"), account, password, LOGIN_SALT)) {
            throw new Failure(ERROR_SIGN, "签名校验失败");
        }
        CompanyRec company = findAccount(account);
        if (company == null || !company.password.equals(password)) {
            throw new Failure(ERROR_LOGIN, "账号或密码错误");
        }
        String token = newToken();
        tokens.put(token, company.id);
        return userRet(company, token);
    }

    Object register(Map<String, String> params) throws Failure {
        String email = require(params, "email").trim();
        String password = require(params, "password");
        String city = require(params, "city").trim();
        String name = require(params, "company_name").trim();
        if (!EMAIL.matcher(email).matches()) {
            throw new Failure(ERROR_PARAM, "请填写正确格式的企业邮箱");
        }
        if (password.trim().length() < 6) {
            throw new Failure(ERROR_PARAM, "请填写6位以上密码");
        }
        if (!cities.containsKey(city)) {
            throw new Failure(ERROR_PARAM, "请选择城市");
        }
        if (name.isEmpty()) {
            throw new Failure(ERROR_PARAM, "请填写企业名称");
        }
        if (findAccount(email) != null) {
            throw new Failure(ERROR_EMAIL_TAKEN, "该邮箱已注册");
        }
        CompanyRec company = null;
        for (CompanyRec c : companies) {
            if (c.city.equals(city) && c.name.equals(name)) {
                company = c;
            }
        }
        if (company != null && company.account != null) {
            throw new Failure(ERROR_COMPANY_TAKEN, "该企业已被注册");
        }
        if (company == null) {
            // A company the platform didn't know yet.
            company = new CompanyRec();
            company.id = nextCompanyId++;
            company.name = name;
            company.city = city;
            companies.add(company);
        }
        company.account = email;
        company.password = password;
        if (company.email == null || company.email.isEmpty()) {
            company.email = email;
        }
        String token = newToken();
        tokens.put(token, company.id);
        return userRet(company, token);
    }

    Object checkCompany(Map<String, String> params) throws Failure {
        String city = require(params, "city");
        String name = require(params, "company_name");
        if (!signed(require(params, "check_token"), city, name, CHECK_SALT)) {
            throw new Failure(ERROR_SIGN, "签名校验失败");
        }
        int registered = 0;
        for (CompanyRec c : companies) {
            if (c.account != null && c.city.equals(city) && c.name.equals(name.trim())) {
                registered = 1;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isRegisted", registered);
        return m;
    }

    Object searchCompany(Map<String, String> params) throws Failure {
        String name = require(params, "company_name");
        String city = require(params, "city");
        if (!signed(require(params, "hash"), city, name, SEARCH_SALT)) {
            throw new Failure(ERROR_SIGN, "签名校验失败");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        String query = name.trim().toLowerCase(Locale.ROOT);
        if (!query.isEmpty()) {
            for (CompanyRec c : companies) {
                if (list.size() < SEARCH_LIMIT && c.city.equals(city) && c.name.toLowerCase(Locale.ROOT).contains(query)) {
                    list.add(companyJson(c));
                }
            }
        }
        return list;
    }

    Object getUserInfo(Map<String, String> params) throws Failure {
        return userJson(authenticate(params));
    }

    Object updateCompanyInfo(Map<String, String> params) throws Failure {
        CompanyRec company = authenticate(params);
        Map<String, String> fields = new LinkedHashMap<>(params);
        fields.remove("token");
        if (fields.isEmpty()) {
            throw new Failure(ERROR_PARAM, "没有要更新的资料");
        }
        // Check every field before changing any.
        for (Map.Entry<String, String> e : fields.entrySet()) {
            String v = e.getValue().trim();
            switch (e.getKey()) {
                case "mobile":
                    if (!v.isEmpty() && !MOBILE.matcher(v).matches()) {
                        throw new Failure(ERROR_PARAM, "请填写正确的手机号码");
                    }
                    break;
                case "company_linkemail":
                    if (!v.isEmpty() && !EMAIL.matcher(v).matches()) {
                        throw new Failure(ERROR_PARAM, "请填写正确的邮箱");
                    }
                    break;
                case "company_trade":
                    for (String code : v.split(",")) {
                        if (!tradeCodes.contains(code.trim())) {
                            throw new Failure(ERROR_PARAM, "行业不存在");
                        }
                    }
                    break;
                case "company_linkman":
                case "company_linktel":
                case "company_address":
                case "company_intro":
                case "portrait":
                case "license":
                    break;
                default:
                    throw new Failure(ERROR_PARAM, "不支持的资料项" + e.getKey());
            }
        }
        for (Map.Entry<String, String> e : fields.entrySet()) {
            String v = e.getValue().trim();
            switch (e.getKey()) {
                case "mobile":
                    company.mobile = v;
                    break;
                case "company_linkemail":
                    company.link_email = v;
                    break;
                case "company_trade":
                    company.trade = v;
                    break;
                case "company_linkman":
                    company.linkman = v;
                    break;
                case "company_linktel":
                    company.link_tel = v;
                    break;
                case "company_address":
                    company.address = v;
                    break;
                case "company_intro":
                    company.intro = e.getValue();
                    break;
                case "portrait":
                    company.logo = v;
                    break;
                case "license":
                    company.license = v;
                    // A new license waits for review: 2 the first time or after a rejection, 4 when
                    // it replaces an approved one.
                    company.audit_state = company.audit_state == 1 ? 4 : 2;
                    break;
            }
        }
        return companyJson(company);
    }

    Object alterPassword(Map<String, String> params) throws Failure {
        CompanyRec company = authenticate(params);
        String oldPassword = require(params, "old_password");
        String newPassword = require(params, "new_password");
        if (!company.password.equals(oldPassword)) {
            throw new Failure(ERROR_OLD_PASSWORD, "原密码错误");
        }
        if (newPassword.trim().length() < 6) {
            throw new Failure(ERROR_PARAM, "请填写6位以上密码");
        }
        company.password = newPassword;
        return null;
    }

    Object bindPush(Map<String, String> params) throws Failure {
        CompanyRec company = authenticate(params);
        String channelId = require(params, "channel_id").trim();
        requireInt(params, "device_type");
        if (channelId.isEmpty()) {
            throw new Failure(ERROR_PARAM, "缺少推送通道");
        }
        pushBindings.put(channelId, company.id);
        return null;
    }

    Object logout(Map<String, String> params) throws Failure {
        CompanyRec company = authenticate(params);
        String channelId = text(params.get("channel_id"));
        Integer bound = pushBindings.get(channelId);
        if (bound != null && bound == company.id) {
            pushBindings.remove(channelId);
        }
        tokens.remove(params.get("token"));
        return null;
    }

    /** Text reply; the code is the scanned "xzl-..." text shown by the web page. */
    String loginWeb(Map<String, String> params) throws Failure {
        authenticate(params);
        requireInt(params, "type");
        String code = require(params, "code").trim();
        if (!code.startsWith("xzl-") || code.length() <= 4) {
            throw new Failure(ERROR_PARAM, "无效的登录码");
        }
        if (!webLogins.add(code)) {
            throw new Failure(ERROR_PARAM, "登录码已使用");
        }
        return "网页登录成功";
    }

    // ---- main/AppApi ----

    /** Text reply. */
    String feedback(Map<String, String> params) throws Failure {
        String email = require(params, "email");
        String contact = require(params, "contact");
        if (!signed(require(params, "access_token"), email, contact, FEEDBACK_SALT)) {
            throw new Failure(ERROR_SIGN, "签名校验失败");
        }
        String messages = require(params, "messages");
        if (messages.trim().isEmpty()) {
            throw new Failure(ERROR_PARAM, "请填写您的宝贵意见");
        }
        if (contact.trim().isEmpty()) {
            throw new Failure(ERROR_PARAM, "请填写您的联系方式");
        }
        Feedback f = new Feedback();
        CompanyRec company = companyOf(params);
        f.company = company == null ? null : company.id;
        f.email = email;
        f.contact = contact;
        f.messages = messages;
        f.phoneBrand = params.get("phone_brand");
        f.phoneOs = params.get("phone_os");
        f.phoneOsVersion = params.get("phone_os_version");
        f.time = System.currentTimeMillis();
        feedbacks.add(f);
        return "提交成功";
    }

    Object latestVersion(Map<String, String> params) throws Failure {
        int platform = requireInt(params, "fromPlatform");
        VersionRec latest = null;
        for (VersionRec v : versions) {
            if (v.platform == platform && (latest == null || compareVersions(v.name, latest.name) > 0)) {
                latest = v;
            }
        }
        if (latest == null) {
            throw new Failure(ERROR_NOT_FOUND, "暂无版本信息");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", latest.name);
        m.put("force", latest.force);
        m.put("remark", latest.remark);
        m.put("url", latest.url);
        return m;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (u != v) {
                return u < v ? -1 : 1;
            }
        }
        return 0;
    }

    // ---- position/PositionApi ----

    Object listPositions(Map<String, String> params) throws Failure {
        CompanyRec company = authenticate(params);
        String status = require(params, "positionStatus");
        int page = requireInt(params, "page");
        int count = requireInt(params, "count");
        List<PositionRec> matching = new ArrayList<>();
        for (PositionRec position : positions) {
            if (position.company == company.id && position.status.equals(status)) {
                matching.add(position);
            }
        }
        // Newest first.
        Collections.sort(matching, new Comparator<PositionRec>() {
            @Override
            public int compare(PositionRec a, PositionRec b) {
                return Long.compare(b.createdMillis, a.createdMillis);
            }
        });
        List<Map<String, Object>> list = new ArrayList<>();
        for (PositionRec position : slice(matching, page, count)) {
            list.add(positionJson(position));
        }
        return page(list, matching.size());
    }

    /** An unpublished (2) or ended (4) position goes back to review (0). */
    Object resubmitPosition(Map<String, String> params) throws Failure {
        PositionRec position = ownPosition(authenticate(params), require(params, "position_id"));
        if (!position.status.equals("2") && !position.status.equals("4")) {
            throw new Failure(ERROR_STATUS, "该职位当前状态不能重新提交");
        }
        position.status = "0";
        return null;
    }

    Object deletePosition(Map<String, String> params) throws Failure {
        PositionRec position = ownPosition(authenticate(params), require(params, "position_id"));
        if (!position.status.equals("2") && !position.status.equals("4")) {
            throw new Failure(ERROR_STATUS, "该职位当前状态不能删除");
        }
        positions.remove(position);
        for (int i = recommendations.size() - 1; i >= 0; i--) {
            if (recommendations.get(i).position == position) {
                recommendations.remove(i);
            }
        }
        return null;
    }

    // ---- resume/ResumeApi ----

    Object favourites(Map<String, String> params) throws Failure {
        CompanyRec company = authenticate(params);
        int page = requireInt(params, "page");
        List<Favourite> own = new ArrayList<>();
        for (Favourite f : favourites) {
            if (f.company == company.id) {
                own.add(f);
            }
        }
        Collections.sort(own, new Comparator<Favourite>() {
            @Override
            public int compare(Favourite a, Favourite b) {
                return Long.compare(b.createdMillis, a.createdMillis);
            }
        });
        List<Map<String, Object>> list = new ArrayList<>();
        for (Favourite f : slice(own, page, FAVOURITES_PAGE_SIZE)) {
            list.add(collectedResumeJson(f));
        }
        return page(list, own.size());
    }

    /** The company's recommendations, newest first; an empty position id means all positions. */
    private List<Recommendation> recommendationsFor(CompanyRec company, String positionId) throws Failure {
        PositionRec only = positionId.trim().isEmpty() ? null : ownPosition(company, positionId.trim());
        List<Recommendation> list = new ArrayList<>();
        for (Recommendation r : recommendations) {
            if (r.position.company == company.id && (only == null || r.position == only)) {
                list.add(r);
            }
        }
        Collections.sort(list, new Comparator<Recommendation>() {
            @Override
            public int compare(Recommendation a, Recommendation b) {
                return Long.compare(b.createdMillis, a.createdMillis);
            }
        });
        return list;
    }

    Object resumeStatistics(Map<String, String> params) throws Failure {
        List<Recommendation> list = recommendationsFor(authenticate(params), text(params.get("position_id")));
        int today = 0;
        for (Recommendation r : list) {
            if (isToday(r.createdMillis)) {
                today++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("today", today);
        m.put("total", list.size());
        return m;
    }

    Object recommendedResumes(Map<String, String> params) throws Failure {
        CompanyRec company = authenticate(params);
        int perpage = requireInt(params, "perpage");
        int page = requireInt(params, "page");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Recommendation r : slice(recommendationsFor(company, text(params.get("position_id"))), page, perpage)) {
            list.add(recommendedResumeJson(r));
        }
        return list;
    }

    // ---- message/MessageApi ----

    private Seeker seeker(String uid) throws Failure {
        Seeker seeker = uid == null ? null : seekers.get(uid.trim());
        if (seeker == null) {
            throw new Failure(ERROR_NOT_FOUND, "用户不存在");
        }
        return seeker;
    }

    /** The conversation with one job seeker, in ascending time. */
    private List<ChatRecord> conversation(CompanyRec company, String seekerUid) {
        List<ChatRecord> list = new ArrayList<>();
        for (ChatRecord r : chatRecords) {
            if (r.company == company.id && r.seeker.equals(seekerUid)) {
                list.add(r);
            }
        }
        Collections.sort(list, new Comparator<ChatRecord>() {
            @Override
            public int compare(ChatRecord a, ChatRecord b) {
                return a.time != b.time ? Long.compare(a.time, b.time) : Long.compare(a.id, b.id);
            }
        });
        return list;
    }

    Object sessions(Map<String, String> params) throws Failure {
        CompanyRec company = authenticate(params);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Seeker seeker : seekers.values()) {
            List<ChatRecord> records = conversation(company, seeker.uid);
            if (records.isEmpty()) {
                continue;
            }
            int unread = 0;
            for (ChatRecord r : records) {
                if (!r.fromCompany && !r.read) {
                    unread++;
                }
            }
            ChatRecord last = records.get(records.size() - 1);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", seeker.uid);
            m.put("unRead", unread);
            m.put("created_time", last.time);
            m.put("content", last.content);
            m.put("name", seeker.name);
            m.put("portrait", text(seeker.portrait));
            list.add(m);
        }
        // Latest conversation first.
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare((Long) b.get("created_time"), (Long) a.get("created_time"));
            }
        });
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        return m;
    }

    /**
     * time 0 gives the latest page; with getUnread 1 the records after time, otherwise the page
     * before time. Each list is in ascending time; total counts the whole conversation.
     */
    Object chatRecords(Map<String, String> params) throws Failure {
        CompanyRec company = authenticate(params);
        Seeker seeker = seeker(params.get("uid"));
        long time = requireLong(params, "time");
        int paginate = requireInt(params, "paginate");
        int getUnread = requireInt(params, "getUnread");
        if (paginate < 1) {
            throw new Failure(ERROR_PARAM, "分页参数错误");
        }
        List<ChatRecord> all = conversation(company, seeker.uid);
        List<ChatRecord> picked;
        if (time <= 0) {
            picked = all.subList(Math.max(0, all.size() - paginate), all.size());
        } else if (getUnread == 1) {
            List<ChatRecord> after = new ArrayList<>();
            for (ChatRecord r : all) {
                if (r.time > time && after.size() < paginate) {
                    after.add(r);
                }
            }
            picked = after;
        } else {
            List<ChatRecord> before = new ArrayList<>();
            for (ChatRecord r : all) {
                if (r.time < time) {
                    before.add(r);
                }
            }
            picked = before.subList(Math.max(0, before.size() - paginate), before.size());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (ChatRecord r : picked) {
            list.add(messageJson(r, company));
        }
        return page(list, all.size());
    }

    Object sendMessage(Map<String, String> params) throws Failure {
        CompanyRec company = authenticate(params);
        Seeker seeker = seeker(params.get("toUserId"));
        String content = require(params, "content");
        if (content.trim().isEmpty()) {
            throw new Failure(ERROR_PARAM, "消息内容不能为空");
        }
        ChatRecord r = new ChatRecord();
        r.id = nextChatId++;
        r.company = company.id;
        r.seeker = seeker.uid;
        r.fromCompany = true;
        r.content = content;
        r.time = System.currentTimeMillis() / 1000;
        r.read = true;
        chatRecords.add(r);
        return messageJson(r, company);
    }

    /** Marks what the job seeker sent as read. */
    Object markAsRead(Map<String, String> params) throws Failure {
        CompanyRec company = authenticate(params);
        Seeker seeker = seeker(params.get("uid"));
        int marked = 0;
        for (ChatRecord r : chatRecords) {
            if (r.company == company.id && r.seeker.equals(seeker.uid) && !r.fromCompany && !r.read) {
                r.read = true;
                marked++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", marked);
        return m;
    }
}
