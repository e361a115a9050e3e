// Part of stubs/server, which replaces the app's backend: the state of the school (seeded from
// stubs/server/seed.json) and every SOAP method and upload the app calls, each answer computed from that state
// and the request. Errors are replies with state <= 0 and a message, as the app expects.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps the whole school as one fastjson tree and answers each request from it. The entry methods
 * (reset, smsCode, deviceToken, call, versionCheck, guidePage, upload) are synchronized on this
 * instance, so a request reads and changes the tree without another request running alongside it.
 * file is the only entry point that is not synchronized here; it goes straight to the FileStore.
 */
final class Backend {

	/**
	 * Number of items in one page for list when paging is on: pageindex 2 gives items 20 to 29 of
	 * the sorted list.
	 */
	static final int PAGE_SIZE = 10;
	/** Appellation codes of saveUserData type 4 and addContact title. */
	static final String[] CW = { "妈妈", "爸爸", "爷爷", "奶奶", "姥爷", "姥姥", "亲属" };

	/**
	 * The live state, rebuilt by reset from the seed text. Top-level keys such as users, students,
	 * moods or chat hold arrays of objects. Handlers change those objects in place, so every
	 * change lasts until the next reset.
	 */
	private JSONObject st;
	/**
	 * Uploaded files and placeholder files for paths named in the seed, served by file(path) and
	 * emptied by reset.
	 */
	private final FileStore files = new FileStore();
	/** phone -> {code, "1" when checked by checkVerifyCode} */
	private final Map<String, String[]> sms = new HashMap<String, String[]>();
	/**
	 * Source of the six-digit SMS codes only.
	 */
	private final Random random = new Random();
	/**
	 * Seed text as read from disk, kept after the first reset so that later resets reuse it and
	 * only fill in the dates again.
	 */
	private String seedText;
	/**
	 * Counter that makes each schedule upload get a new file name; reset leaves it as it is.
	 */
	private int uploads;

	/**
	 * The state is usable as soon as the object exists, because the constructor runs the same
	 * reset that tests or endpoints can call again later.
	 */
	Backend() {
		reset();
	}

	// ---------------------------------------------------------------- seed

	synchronized void reset() {
		// The seed is read only on the first reset. Later resets reuse the cached text, so edits
		// to seed.json take effect only in a new Backend.
		if (seedText == null) {
			seedText = readSeed();
		}
		// Dates are filled relative to the day of each reset, so relative dates in the seed always
		// land near the present.
		st = JSON.parseObject(fillDates(seedText, LocalDate.now()));
		// The seed's explanatory key is dropped so that it never shows up as state.
		st.remove("_comment");
		// Codes from requestVerifyCode and all uploaded files are forgotten along with the old
		// state.
		sms.clear();
		files.clear();
		// The school name becomes the text of the placeholder files. Only after the new state is
		// parsed can they be registered for every upload path it mentions.
		String title = school().getString("dwmc");
		addPlaceholders(st, title);
	}

	private static String readSeed() {
		// Candidates in order: the stubserver.seed system property, then stubs/server/seed.json in
		// the working directory and each of its ancestors, then the same relative path above the
		// code source, and last the classpath resource /seed.json.
		String prop = System.getProperty("stubserver.seed");
		List<File> candidates = new ArrayList<File>();
		if (prop != null) {
			candidates.add(new File(prop));
		}
		// Walking up through the parents lets the server start from any subdirectory of the
		// project.
		File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
		for (File d = dir; d != null; d = d.getParentFile()) {
			candidates.add(new File(d, "stubs/server/seed.json"));
		}
		try {
			// target/test-classes/stubserver/.. -> the module directory
			File here = new File(Backend.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			for (File d = here; d != null; d = d.getParentFile()) {
				candidates.add(new File(d, "stubs/server/seed.json"));
			}
		} catch (Exception e) {
			// no code source: rely on the other places
		}
		// The first candidate that is a regular file wins. If reading it fails, the search stops
		// with an exception instead of trying the next one.
		for (File f : candidates) {
			if (f.isFile()) {
				try {
					return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
				} catch (IOException e) {
					throw new IllegalStateException("cannot read " + f, e);
				}
			}
		}
		// Used only when no file on disk was found.
		InputStream in = Backend.class.getResourceAsStream("/seed.json");
		if (in != null) {
			try {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		// Raised from the constructor as well, so a Backend cannot exist without a seed.
		throw new IllegalStateException("stubs/server/seed.json not found (set -Dstubserver.seed=PATH)");
	}

	/** ${mon:N} = Monday N weeks from this week, ${day:N} = today + N days. */
	static String fillDates(String text, LocalDate today) {
		// Matches ${mon:N} and ${day:N} where N may be negative. If today is a Wednesday, ${mon:0}
		// gives the Monday two days back, ${mon:-1} the Monday nine days back and ${day:3} the
		// coming Saturday.
		Matcher m = Pattern.compile("\\$\\{(mon|day):(-?\\d+)\\}").matcher(text);
		StringBuffer sb = new StringBuffer();
		// with(MONDAY) stays in the same ISO week, so on a Sunday it goes six days back rather
		// than one day ahead.
		LocalDate monday = today.with(DayOfWeek.MONDAY);
		while (m.find()) {
			// A number too large for an int throws NumberFormatException here, and that aborts
			// reset.
			int n = Integer.parseInt(m.group(2));
			LocalDate d = m.group(1).equals("mon") ? monday.plusWeeks(n) : today.plusDays(n);
			// The replacement is an ISO yyyy-MM-dd date, which has no $ or backslash, so
			// appendReplacement needs no quoting.
			m.appendReplacement(sb, d.toString());
		}
		// Copies the text after the last placeholder, or the whole text when there is none.
		m.appendTail(sb);
		return sb.toString();
	}

	private void addPlaceholders(Object node, String title) {
		if (node instanceof JSONObject) {
			for (Object v : ((JSONObject) node).values()) {
				addPlaceholders(v, title);
			}
		} else if (node instanceof JSONArray) {
			for (Object v : (JSONArray) node) {
				addPlaceholders(v, title);
			}
		} else if (node instanceof String) {
			String s = (String) node;
			// Relative paths are registered exactly as written in the seed.
			if (s.startsWith("upload/")) {
				files.addPlaceholder(s, title);
			} else if (s.startsWith("http://")) {
				try {
					String path = new URI(s).getPath();
					if (path != null && path.length() > 1) {
						files.addPlaceholder(path, title);
					}
				} catch (URISyntaxException e) {
					// not a URL after all
				}
			}
		}
	}

	// ---------------------------------------------------------------- entry points

	synchronized String smsCode(String phone) {
		// Lets a test or endpoint read the current code for a phone. It is null before any
		// request, after reset, or once register or password reset has used the code.
		String[] c = sms.get(phone);
		return c == null ? null : c[0];
	}

	/**
	 * Gives "" both for an unknown user and for a user that never registered a token.
	 */
	synchronized String deviceToken(String userid) {
		JSONObject u = find("users", "userid", userid);
		return u == null ? "" : s(u, "devicetoken");
	}

	/**
	 * Not synchronized: it reads only the FileStore and never st.
	 */
	byte[] file(String path) {
		return files.get(path);
	}

	synchronized String call(String method, Map<String, String> raw) {
		// Parameter names are trimmed but values are kept as sent. Each handler then chooses p
		// (trimmed) or raw (untouched) per value.
		Map<String, String> p = new LinkedHashMap<String, String>();
		for (Map.Entry<String, String> e : raw.entrySet()) {
			p.put(e.getKey().trim(), e.getValue());
		}
		String name = method.trim();
		JSONObject r;
		// Any RuntimeException from a handler becomes a state 0 reply carrying the exception text,
		// so the client always gets JSON. Changes the handler made before it threw stay in st.
		try {
			r = dispatch(name, p);
		} catch (RuntimeException e) {
			e.printStackTrace();
			r = fail("服务器错误: " + e);
		}
		String json = r.toJSONString();
		// One console line per call, with the reply cut by abbreviate.
		System.out.println("[stubserver] " + name + " " + p + " -> " + abbreviate(json));
		return json;
	}

	private static String abbreviate(String s) {
		// Replies longer than 300 characters become their first 300 characters followed by "...".
		return s.length() > 300 ? s.substring(0, 300) + "..." : s;
	}

	private JSONObject dispatch(String m, Map<String, String> p) {
		// The methods above the user lookup need no login: account recovery, registration and the
		// public lists.
		if (m.equals("userLogin")) return userLogin(p);
		if (m.equals("requestVerifyCode")) return requestVerifyCode(p);
		if (m.equals("checkVerifyCode")) return checkVerifyCode(p);
		if (m.equals("ResetPassword")) return resetPassword(p);
		if (m.equals("UserRegister")) return userRegister(p);
		// The profession and help lists come back whole, because paging is off for them.
		if (m.equals("getProfession")) return list("infolist", objs("professions"), p, false);
		if (m.equals("getUsageHelp")) return list("infolist", objs("usagehelp"), p, false);
		if (m.equals("getCookbook")) return getCookbook(p);
		// everything else is asked for by a logged-in user
		String uid = first(p, "userid", "yhid");
		// The user comes from userid, or yhid when userid is empty. A non-empty id that matches no
		// user stays null; there is no fallback to the child for it.
		JSONObject u = uid.length() > 0 ? find("users", "userid", uid) : null;
		// Only when no user id was sent at all does the child id find a user: the first user in
		// the users array whose stuid matches.
		if (u == null && uid.length() == 0) {
			// calls that carry only the child (xsid, or the babyid every call adds) act for that child's parent
			String xsid = first(p, "xsid", "babyid");
			u = xsid.length() > 0 ? find("users", "stuid", xsid) : null;
		}
		// Dispatched before the null check because getSchedules can work from bjid alone without a
		// user.
		if (m.equals("getSchedules")) return getSchedules(u, p);
		// Every method below gets a non-null user.
		if (u == null) {
			return fail("用户不存在，请重新登录");
		}
		if (m.equals("updatePwd")) return updatePwd(u, p);
		if (m.equals("updateAlbum")) return updateAlbum(u, p);
		if (m.equals("postAdvice")) return postAdvice(u, p);
		if (m.equals("registerDeviceToken")) return registerDeviceToken(u, p);
		if (m.equals("movePhoto")) return movePhoto(u, p);
		if (m.equals("likeMood")) return likeMood(u, p);
		if (m.equals("issueMood")) return issueMood(u, p);
		if (m.equals("hiddenMood")) return hiddenMood(u, p);
		if (m.equals("getStudentProfile")) return getStudentProfile(u);
		if (m.equals("getPublicMsg")) return getPublicMsg(u, p);
		if (m.equals("getPhoto")) return getPhoto(u, p);
		if (m.equals("getMsg")) return getMsg(u, p);
		if (m.equals("getLink")) return getLink(u, p);
		if (m.equals("getCollection")) return getCollection(u);
		if (m.equals("getCircleMood")) return getCircleMood(u, p);
		if (m.equals("deletePhoto")) return deletePhoto(u, p);
		if (m.equals("deleteMood")) return deleteMood(u, p);
		if (m.equals("getStudentRate")) return getStudentRate(u, p);
		if (m.equals("getStudentRateList")) return getStudentRateList(u);
		if (m.equals("addAlbum")) return addAlbum(u, p);
		if (m.equals("sendMsg")) return sendMsg(u, p);
		if (m.equals("commentMood")) return commentMood(u, p);
		if (m.equals("deleteAlbum")) return deleteAlbum(u, p);
		if (m.equals("deleteComment")) return deleteComment(u, p);
		if (m.equals("getNoticeMsg")) return getNoticeMsg(u, p);
		if (m.equals("sendParentNotice")) return sendParentNotice(u, p);
		if (m.equals("getParentNotice")) return getParentNotice(u, p);
		if (m.equals("collectionControl")) return collectionControl(u, p);
		if (m.equals("addContact")) return addContact(u, p);
		if (m.equals("delContact")) return delContact(u, p);
		if (m.equals("saveUserData")) return saveUserData(u, p);
		if (m.equals("pushSet")) return pushSet(u, p);
		if (m.equals("signUp")) return signUp(u, p);
		if (m.equals("getAlbumlist")) return getAlbumlist(u, p);
		if (m.equals("getMyAlbum")) return getMyAlbum(u, p);
		if (m.equals("getBabyAttendance")) return getBabyAttendance(u, p);
		if (m.equals("sendEmail")) return sendEmail(u, p);
		if (m.equals("getMyEmail")) return getMyEmail(u, p);
		if (m.equals("cancelCollection")) return cancelCollection(u, p);
		if (m.equals("GetAttendCard")) return getAttendCard(u);
		if (m.equals("BindAttendCard")) return bindAttendCard(u, p);
		if (m.equals("DelAttendCard")) return delAttendCard(u, p);
		if (m.equals("delParentNotice")) return delParentNotice(u, p);
		if (m.equals("GetCloudOA")) return getCloudOA(u);
		return fail("不支持的接口: " + m);
	}

	// ---------------------------------------------------------------- account

	private JSONObject userLogin(Map<String, String> p) {
		// The account is trimmed but the password is not, so leading or trailing spaces in a
		// password must match exactly.
		String account = p(p, "account"), pwd = raw(p, "pwd");
		if (account.length() == 0 || pwd.length() == 0) {
			return fail("账号和密码不能为空");
		}
		// The account field is tried first, then phone, so a user can log in with either.
		JSONObject u = find("users", "account", account);
		if (u == null) {
			u = find("users", "phone", account);
		}
		if (u == null) {
			return fail("账号不存在");
		}
		// Exact string comparison with the stored password.
		if (!pwd.equals(u.getString("pwd"))) {
			return fail("密码错误，请重新输入");
		}
		JSONObject r = ok("登录成功");
		// When the user's child is not found, student gives an empty object, and all babyprofile
		// fields become "".
		JSONObject stu = student(u);
		JSONObject up = new JSONObject();
		up.put("userid", u.getString("userid"));
		up.put("cw", cwName(u));
		up.put("phone", s(u, "phone"));
		up.put("profession", s(u, "profession"));
		// "1" only when appellation, profession, child name, birthday and sex are all non-empty.
		up.put("complete", complete(u) ? "1" : "0");
		// "1" when at least one chat message to this user is unread, otherwise "" rather than "0".
		up.put("sfxxx", unreadCount(u) > 0 ? "1" : "");
		up.put("chief", s(u, "chief"));
		up.put("sfybg", s(u, "sfybg"));
		up.put("picpath", s(u, "picpath"));
		// These keys are always sent, always empty.
		for (String k : new String[] { "bbqd", "bzkb", "czxc", "jzdz", "jysc", "mzsp", "ysyx" }) {
			up.put(k, "");
		}
		up.put("gamevalue", st.getJSONObject("game"));
		r.put("userprofile", up);
		JSONObject bp = new JSONObject();
		for (String k : new String[] { "stuid", "username", "sex", "birthday", "address", "picpath", "registertime" }) {
			bp.put(k, s(stu, k));
		}
		// Number of attendance cards bound to the child, as a string.
		bp.put("cardcount", String.valueOf(filter("cards", "stuid", s(stu, "stuid")).size()));
		r.put("babyprofile", bp);
		JSONObject sc = school();
		JSONObject si = new JSONObject();
		si.put("dwid", sc.getString("dwid"));
		si.put("dwmc", sc.getString("dwmc"));
		si.put("fweek", s(sc, "fweek"));
		// cweek is the Monday of the term's first week. lweek is the Friday of the last week: with
		// weeks 20, that is term Monday plus 19 weeks plus 4 days.
		si.put("cweek", termStart().toString());
		si.put("lweek", termStart().plusWeeks(weeks() - 1).plusDays(4).toString());
		// The current week is clamped to 1..weeks, so it stays in range before and after the term.
		si.put("cwindex", String.valueOf(currentWeek()));
		si.put("lwindex", String.valueOf(weeks()));
		r.put("schoolinfo", si);
		JSONArray classes = new JSONArray();
		// classinfo is a list of at most one class, the child's.
		JSONObject c = find("classes", "classid", s(stu, "classid"));
		if (c != null) {
			classes.add(c.clone());
		}
		r.put("classinfo", classes);
		JSONArray fam = new JSONArray();
		// The family entry with the logged-in user's own phone is left out, so the list holds only
		// the other members.
		for (JSONObject f : filter("family", "stuid", s(stu, "stuid"))) {
			if (!s(f, "fphone").equals(s(u, "phone"))) {
				fam.add(pick(f, "fid", "fcw", "fphone"));
			}
		}
		r.put("familylist", fam);
		return r;
	}

	private JSONObject updatePwd(JSONObject u, Map<String, String> p) {
		// Both passwords are compared and stored raw. The length rule counts spaces too.
		if (!raw(p, "oldpwd").equals(u.getString("pwd"))) {
			return fail("原密码错误");
		}
		String np = raw(p, "newpwd");
		if (np.length() < 6) {
			return fail("新密码至少6位");
		}
		u.put("pwd", np);
		return ok("修改成功");
	}

	private JSONObject requestVerifyCode(Map<String, String> p) {
		// The phone is the first non-empty value among phone, mobile and account.
		String phone = first(p, "phone", "mobile", "account");
		// Accepts exactly 11 digits starting with 1.
		if (!phone.matches("1\\d{10}")) {
			return fail("请输入正确的手机号");
		}
		// Type 1 (register) needs an unknown account, type 2 (reset) a known one, and any other
		// type skips the check. Existence is judged only by the account field, not by phone.
		String type = p(p, "type");
		boolean exists = find("users", "account", phone) != null;
		if (type.equals("1") && exists) {
			return fail("该手机号已注册");
		}
		if (type.equals("2") && !exists) {
			return fail("该手机号未注册");
		}
		// %06d keeps leading zeros: 4217 becomes "004217".
		String code = String.format("%06d", random.nextInt(1000000));
		// A new request replaces the earlier code for the phone and clears its checked flag.
		sms.put(phone, new String[] { code, "0" });
		// the SMS gateway is an outside service: this log line stands in for the message
		System.out.println("[stubserver] SMS to " + phone + ": 验证码 " + code);
		return ok("验证码已发送");
	}

	private JSONObject checkVerifyCode(Map<String, String> p) {
		String phone = first(p, "phone", "mobile", "account");
		String[] c = sms.get(phone);
		if (c == null) {
			return fail("请先获取验证码");
		}
		// The code is the first non-empty value among code, yzm and verifycode.
		if (!c[0].equals(first(p, "code", "yzm", "verifycode"))) {
			return fail("验证码错误");
		}
		// Marks the code as checked but keeps it, so a later register or reset call can rely on
		// this check.
		c[1] = "1";
		return ok("验证成功");
	}

	/** The code given with the call, or one already checked by checkVerifyCode, for that phone. */
	private String codeProblem(String phone, Map<String, String> p) {
		String[] c = sms.get(phone);
		if (c == null) {
			return "请先获取验证码";
		}
		String code = first(p, "code", "yzm", "verifycode");
		// A code sent with the call must match. With no code sent, the phone must have passed
		// checkVerifyCode. So after a successful check, register without a code passes, while
		// register with a wrong code still fails.
		if (code.length() > 0 ? !code.equals(c[0]) : !"1".equals(c[1])) {
			return "验证码错误";
		}
		return null;
	}

	private JSONObject resetPassword(Map<String, String> p) {
		String phone = first(p, "phone", "mobile", "account");
		// Only the account field is searched, unlike login, which also tries phone.
		JSONObject u = find("users", "account", phone);
		if (u == null) {
			return fail("该手机号未注册");
		}
		String problem = codeProblem(phone, p);
		if (problem != null) {
			return fail(problem);
		}
		// The first non-empty of pwd, newpwd and password, kept untrimmed.
		String pwd = firstRaw(p, "pwd", "newpwd", "password");
		if (pwd.length() < 6) {
			return fail("密码至少6位");
		}
		u.put("pwd", pwd);
		// Removing the code makes it good for one reset only.
		sms.remove(phone);
		return ok("密码已重置");
	}

	private JSONObject userRegister(Map<String, String> p) {
		String phone = first(p, "phone", "mobile", "account");
		// The account check comes before the code check, so a known phone fails even when its code
		// is right.
		if (find("users", "account", phone) != null) {
			return fail("该手机号已注册");
		}
		String problem = codeProblem(phone, p);
		if (problem != null) {
			return fail(problem);
		}
		String pwd = firstRaw(p, "pwd", "newpwd", "password");
		if (pwd.length() < 6) {
			return fail("密码至少6位");
		}
		// a parent can register only with a phone the school holds for a child's family
		JSONObject fam = find("family", "fphone", phone);
		// The first family entry with this phone decides which child the new user belongs to.
		if (fam == null) {
			return fail("该手机号未在幼儿园登记，请联系班级老师");
		}
		JSONObject u = new JSONObject();
		// The new id is one above the largest numeric userid in use.
		u.put("userid", nextId("users", "userid"));
		u.put("account", phone);
		u.put("phone", phone);
		u.put("pwd", pwd);
		u.put("stuid", fam.getString("stuid"));
		// The family appellation becomes its CW index. A text that is not in CW leaves cw "".
		int cw = indexOf(CW, s(fam, "fcw"));
		u.put("cw", cw < 0 ? "" : String.valueOf(cw));
		u.put("profession", "");
		u.put("push", "1");
		u.put("picpath", "");
		// Added to the live state, so the new user can log in at once.
		arr("users").add(u);
		sms.remove(phone);
		// The code is used up here as in resetPassword.
		return ok("注册成功");
	}

	private JSONObject saveUserData(JSONObject u, Map<String, String> p) {
		// type picks the field: 0 name, 1 sex, 2 birthday, 3 phone, 4 appellation, 5 address, 6
		// profession.
		String type = p(p, "type"), value = raw(p, "value").trim();
		// Fields 0, 1, 2 and 5 are written to the child, so they change for every parent of that
		// child.
		JSONObject stu = student(u);
		if (type.equals("0")) {
			if (value.length() == 0) return fail("姓名不能为空");
			stu.put("username", value);
		} else if (type.equals("1")) {
			// Only "0" and "1" are accepted for sex.
			if (!value.equals("0") && !value.equals("1")) return fail("性别不正确");
			stu.put("sex", value);
		} else if (type.equals("2")) {
			try {
				// Parsing only validates ISO yyyy-MM-dd; the trimmed text itself is stored.
				LocalDate.parse(value);
			} catch (RuntimeException e) {
				return fail("日期格式不正确");
			}
			stu.put("birthday", value);
		} else if (type.equals("3")) {
			if (!value.matches("1\\d{10}")) return fail("请输入正确的手机号");
			JSONObject other = find("users", "account", value);
			// Identity comparison: the user's own current phone may be saved again, but a phone
			// owned by another account may not.
			if (other != null && other != u) return fail("该手机号已被使用");
			// The family entries are updated while u still holds the old phone, which is how they
			// are matched. Moving this after the put below would match nothing.
			for (JSONObject f : filter("family", "stuid", s(stu, "stuid"))) {
				if (s(f, "fphone").equals(s(u, "phone"))) f.put("fphone", value);
			}
			// account follows phone, so login and registration checks use the new number.
			u.put("phone", value);
			u.put("account", value);
		} else if (type.equals("4")) {
			// A single digit 0 to 6, an index into CW; the family entry gets the name and the user
			// keeps the index.
			if (!value.matches("[0-6]")) return fail("称谓不正确");
			for (JSONObject f : filter("family", "stuid", s(stu, "stuid"))) {
				if (s(f, "fphone").equals(s(u, "phone"))) f.put("fcw", CW[Integer.parseInt(value)]);
			}
			u.put("cw", value);
		} else if (type.equals("5")) {
			stu.put("address", value);
		} else if (type.equals("6")) {
			u.put("profession", value);
		} else {
			return fail("未知的资料类型");
		}
		return ok("修改成功");
	}

	private JSONObject pushSet(JSONObject u, Map<String, String> p) {
		String v = p(p, "value");
		// Only "0" or "1" is stored.
		if (!v.equals("0") && !v.equals("1")) return fail("设置值不正确");
		u.put("push", v);
		return ok("设置成功");
	}

	private JSONObject registerDeviceToken(JSONObject u, Map<String, String> p) {
		// The first non-empty of token, devicetoken and channelid. When none is sent, the stored
		// token becomes "".
		u.put("devicetoken", first(p, "token", "devicetoken", "channelid"));
		return ok("");
	}

	private JSONObject postAdvice(JSONObject u, Map<String, String> p) {
		// Blank advice is refused, and the trimmed text is stored with the sender and the minute
		// it arrived.
		String c = raw(p, "content").trim();
		if (c.length() == 0) return fail("内容不能为空");
		JSONObject a = new JSONObject();
		a.put("userid", u.getString("userid"));
		a.put("content", c);
		a.put("time", now());
		arr("advice").add(a);
		return ok("感谢反馈");
	}

	/**
	 * The same child data as login's babyprofile, under other key names (stuname, birth, stupic).
	 */
	private JSONObject getStudentProfile(JSONObject u) {
		JSONObject r = ok("");
		JSONObject stu = student(u);
		JSONObject o = new JSONObject();
		o.put("stuid", s(stu, "stuid"));
		o.put("stuname", s(stu, "username"));
		o.put("sex", s(stu, "sex"));
		o.put("birth", s(stu, "birthday"));
		o.put("stupic", s(stu, "picpath"));
		o.put("registertime", s(stu, "registertime"));
		r.put("studentprofile", o);
		return r;
	}

	// ---------------------------------------------------------------- family and cards

	private JSONObject addContact(JSONObject u, Map<String, String> p) {
		// title is a CW index 0 to 6, stored as its name.
		String phone = p(p, "phone"), title = p(p, "title");
		if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
		if (!title.matches("[0-6]")) return fail("请选择称谓");
		String stuid = s(student(u), "stuid");
		// A phone can appear only once in one child's family; other children's families are not
		// checked.
		for (JSONObject f : filter("family", "stuid", stuid)) {
			if (s(f, "fphone").equals(phone)) return fail("该手机号已是家庭成员");
		}
		JSONObject f = new JSONObject();
		String fid = nextId("family", "fid");
		f.put("fid", fid);
		f.put("stuid", stuid);
		f.put("fcw", CW[Integer.parseInt(title)]);
		f.put("fphone", phone);
		arr("family").add(f);
		// The message carries the new fid.
		return ok(fid);
	}

	private JSONObject delContact(JSONObject u, Map<String, String> p) {
		// The entry is named by fid, or id when fid is empty.
		JSONObject f = find("family", "fid", first(p, "fid", "id"));
		// Only entries of the user's own child can be removed.
		if (f == null || !s(f, "stuid").equals(s(student(u), "stuid"))) return fail("成员不存在");
		// A user cannot remove the entry that carries their own phone.
		if (s(f, "fphone").equals(s(u, "phone"))) return fail("不能删除自己");
		arr("family").remove(f);
		return ok("删除成功");
	}

	private JSONObject getAttendCard(JSONObject u) {
		JSONObject r = ok("");
		JSONArray a = new JSONArray();
		for (JSONObject c : filter("cards", "stuid", s(student(u), "stuid"))) {
			// Only id, text, cardid and date of each of the child's cards are sent.
			a.add(pick(c, "id", "text", "cardid", "date"));
		}
		r.put("cardlist", a);
		return r;
	}

	private JSONObject bindAttendCard(JSONObject u, Map<String, String> p) {
		String cardid = p(p, "cardid"), id = p(p, "id");
		// The card number must be exactly 10 characters; which characters is not checked.
		if (cardid.length() != 10) return fail("卡号应为10位");
		JSONObject other = find("cards", "cardid", cardid);
		// A card number already on another entry is refused, but rebinding the same entry (same
		// id) is allowed.
		if (other != null && !s(other, "id").equals(id)) return fail("该卡已被绑定");
		String stuid = s(student(u), "stuid");
		JSONObject c;
		// With an id, the user's existing card is edited; without one, a new card is created and
		// dated today.
		if (id.length() > 0) {
			c = find("cards", "id", id);
			if (c == null || !s(c, "stuid").equals(stuid)) return fail("考勤卡不存在");
		} else {
			c = new JSONObject();
			c.put("id", nextId("cards", "id"));
			c.put("stuid", stuid);
			c.put("date", LocalDate.now().toString());
			arr("cards").add(c);
		}
		c.put("cardid", cardid);
		// The comment is trimmed and becomes "" when absent, also when editing.
		c.put("text", raw(p, "comment").trim());
		return ok("绑定成功");
	}

	private JSONObject delAttendCard(JSONObject u, Map<String, String> p) {
		JSONObject c = find("cards", "id", p(p, "id"));
		// Only a card of the user's own child can be removed.
		if (c == null || !s(c, "stuid").equals(s(student(u), "stuid"))) return fail("考勤卡不存在");
		arr("cards").remove(c);
		return ok("删除成功");
	}

	// ---------------------------------------------------------------- moods

	private JSONObject getCircleMood(JSONObject u, Map<String, String> p) {
		// An empty or "0" sfgr shows the class feed of the user's child. Any other value is a
		// publisher id and shows that person's moods from every class.
		String sfgr = p(p, "sfgr");
		String uid = u.getString("userid");
		String classid = s(student(u), "classid");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject m : objs("moods")) {
			// Moods this user has hidden are left out of both kinds of feed.
			if (hiddenFor(m, uid)) continue;
			if (sfgr.length() == 0 || sfgr.equals("0") ? s(m, "classid").equals(classid) : s(m, "fsrid").equals(sfgr)) {
				list.add(m);
			}
		}
		// Newest first by fssj, ties by the larger xxid. Then paged by pageindex.
		sortDesc(list, "fssj", "xxid");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : list) {
			out.add(moodOut(m, uid));
		}
		return list("infolist", out, p, true);
	}

	private boolean hiddenFor(JSONObject m, String uid) {
		// A mood without a hiddenfor array is hidden from nobody.
		JSONArray h = m.getJSONArray("hiddenfor");
		return h != null && h.contains(uid);
	}

	private JSONObject moodOut(JSONObject m, String viewer) {
		JSONObject o = new JSONObject();
		String fsrid = s(m, "fsrid");
		// The viewer's own moods can be deleted but not hidden; other people's the other way
		// round.
		boolean own = fsrid.equals(viewer);
		o.put("xxid", s(m, "xxid"));
		o.put("fsr", personName(fsrid));
		o.put("fsrid", fsrid);
		o.put("xplj", personPic(fsrid));
		JSONObject c = find("classes", "classid", s(m, "classid"));
		o.put("bjmc", c == null ? "" : s(c, "classname"));
		o.put("fssj", s(m, "fssj"));
		o.put("nr", s(m, "nr"));
		o.put("dtlx", s(m, "dtlx"));
		o.put("dtid", s(m, "dtid"));
		// moodOut needs the goodlist, attachlist and commentlist arrays that issueMood creates. A
		// mood lacking one throws, and call turns that into a state 0 reply.
		JSONArray goods = m.getJSONArray("goodlist");
		// "1" when the viewer has liked the mood.
		o.put("ifgood", goods.contains(viewer) ? "1" : "0");
		o.put("sfpb", "0");
		o.put("yhlxid", personType(fsrid));
		o.put("sfkpb", own ? "0" : "1");
		o.put("sfksc", own ? "1" : "0");
		o.put("tagconfig", tags(fsrid));
		o.put("attachlist", m.getJSONArray("attachlist").clone());
		JSONArray cl = new JSONArray();
		for (int i = 0; i < m.getJSONArray("commentlist").size(); i++) {
			JSONObject cm = m.getJSONArray("commentlist").getJSONObject(i);
			JSONObject co = new JSONObject();
			String plrid = s(cm, "plrid"), hfrid = s(cm, "hfrid");
			co.put("plid", s(cm, "plid"));
			co.put("plr", personName(plrid));
			co.put("plrid", plrid);
			co.put("plnr", s(cm, "plnr"));
			co.put("plsj", s(cm, "plsj"));
			// The replied-to name is "" when the comment replies to no one.
			co.put("hfr", hfrid.length() > 0 ? personName(hfrid) : "");
			co.put("hfrid", hfrid);
			co.put("xplj", personPic(plrid));
			cl.add(co);
		}
		o.put("commentlist", cl);
		JSONArray gl = new JSONArray();
		// Likers are stored as user ids and sent out with their display name and picture.
		for (Object g : goods) {
			JSONObject go = new JSONObject();
			go.put("zyhid", g);
			go.put("zyhmc", personName((String) g));
			go.put("zplj", personPic((String) g));
			gl.add(go);
		}
		o.put("goodlist", gl);
		return o;
	}

	private JSONObject mood(Map<String, String> p) {
		// Looks up the mood by the trimmed xxid; every mood action below starts here.
		return find("moods", "xxid", p(p, "xxid"));
	}

	private JSONObject issueMood(JSONObject u, Map<String, String> p) {
		JSONObject m = new JSONObject();
		String xxid = nextId("moods", "xxid");
		m.put("xxid", xxid);
		m.put("classid", s(student(u), "classid"));
		m.put("fsrid", u.getString("userid"));
		String dtlx = p(p, "dtlx");
		// dtlx defaults to "3" when not sent.
		m.put("dtlx", dtlx.length() == 0 ? "3" : dtlx);
		m.put("dtid", "");
		m.put("nr", raw(p, "nr"));
		m.put("fssj", now());
		m.put("attachlist", new JSONArray());
		m.put("commentlist", new JSONArray());
		m.put("goodlist", new JSONArray());
		arr("moods").add(m);
		// The new xxid comes back as the message, which saveMsgFile needs to attach files.
		return ok(xxid);
	}

	private JSONObject likeMood(JSONObject u, Map<String, String> p) {
		JSONObject m = mood(p);
		if (m == null) return fail("动态不存在");
		JSONArray g = m.getJSONArray("goodlist");
		String uid = u.getString("userid");
		// stype "0" removes the like; any other value adds it once, so repeated likes do not pile
		// up.
		if (p(p, "stype").equals("0")) {
			g.remove(uid);
			return ok("已取消点赞");
		}
		if (!g.contains(uid)) g.add(uid);
		return ok("已点赞");
	}

	private JSONObject hiddenMood(JSONObject u, Map<String, String> p) {
		JSONObject m = mood(p);
		if (m == null) return fail("动态不存在");
		JSONArray h = m.getJSONArray("hiddenfor");
		// The hiddenfor array is created on first use.
		if (h == null) {
			h = new JSONArray();
			m.put("hiddenfor", h);
		}
		String uid = u.getString("userid");
		// sfpb "0" unhides, any other value hides. The reply message is the same in both cases.
		if (p(p, "sfpb").equals("0")) {
			h.remove(uid);
		} else if (!h.contains(uid)) {
			h.add(uid);
		}
		return ok("屏蔽成功");
	}

	private JSONObject deleteMood(JSONObject u, Map<String, String> p) {
		JSONObject m = mood(p);
		if (m == null) return fail("动态不存在");
		// Only the publisher may delete a mood.
		if (!s(m, "fsrid").equals(u.getString("userid"))) return fail("只能删除自己发布的动态");
		arr("moods").remove(m);
		// Collections pointing at the mood go too.
		removeWhere("collections", "xxid", s(m, "xxid"));
		return ok("删除成功");
	}

	private JSONObject commentMood(JSONObject u, Map<String, String> p) {
		JSONObject m = mood(p);
		if (m == null) return fail("动态不存在");
		String content = raw(p, "content").trim();
		if (content.length() == 0) return fail("评论内容不能为空");
		JSONArray cl = m.getJSONArray("commentlist");
		// Comment ids are unique across all moods: the new one is one above the largest plid
		// anywhere, so with a largest of 7 the new comment gets 8.
		int max = 0;
		for (JSONObject mm : objs("moods")) {
			for (int i = 0; i < mm.getJSONArray("commentlist").size(); i++) {
				max = Math.max(max, num(mm.getJSONArray("commentlist").getJSONObject(i).getString("plid")));
			}
		}
		JSONObject c = new JSONObject();
		String plid = String.valueOf(max + 1);
		c.put("plid", plid);
		c.put("plrid", u.getString("userid"));
		c.put("plnr", content);
		c.put("plsj", now());
		// hfrid is optional; "" marks a comment that replies to no one.
		c.put("hfrid", p(p, "hfrid"));
		cl.add(c);
		// The message carries the new plid.
		return ok(plid);
	}

	private JSONObject deleteComment(JSONObject u, Map<String, String> p) {
		JSONObject m = mood(p);
		if (m == null) return fail("动态不存在");
		JSONArray cl = m.getJSONArray("commentlist");
		String uid = u.getString("userid");
		for (int i = 0; i < cl.size(); i++) {
			JSONObject c = cl.getJSONObject(i);
			if (s(c, "plid").equals(p(p, "plid"))) {
				// The commenter or the mood's publisher may delete a comment.
				if (!s(c, "plrid").equals(uid) && !s(m, "fsrid").equals(uid)) return fail("只能删除自己的评论");
				cl.remove(i);
				return ok("删除成功");
			}
		}
		return fail("评论不存在");
	}

	private JSONObject collectionControl(JSONObject u, Map<String, String> p) {
		JSONObject m = mood(p);
		if (m == null) return fail("动态不存在");
		String uid = u.getString("userid");
		// A user can collect a mood only once.
		for (JSONObject c : filter("collections", "userid", uid)) {
			if (s(c, "xxid").equals(s(m, "xxid"))) return fail("已经收藏过了");
		}
		JSONObject c = new JSONObject();
		c.put("xxbm", nextId("collections", "xxbm"));
		c.put("userid", uid);
		c.put("xxid", s(m, "xxid"));
		c.put("scsj", now());
		arr("collections").add(c);
		return ok("收藏成功");
	}

	private JSONObject getCollection(JSONObject u) {
		List<JSONObject> cs = filter("collections", "userid", u.getString("userid"));
		// Newest collection first. The whole list comes back in one reply.
		sortDesc(cs, "scsj", "xxbm");
		JSONArray out = new JSONArray();
		for (JSONObject c : cs) {
			JSONObject m = find("moods", "xxid", s(c, "xxid"));
			// Skips collections whose mood no longer exists.
			if (m == null) continue;
			JSONObject o = new JSONObject();
			String fsrid = s(m, "fsrid");
			o.put("xxbm", s(c, "xxbm"));
			o.put("fbr", personName(fsrid));
			o.put("yhlx", personType(fsrid));
			o.put("xplj", personPic(fsrid));
			o.put("nr", s(m, "nr"));
			o.put("scsj", s(c, "scsj"));
			o.put("tagconfig", tags(fsrid));
			o.put("attachlist", m.getJSONArray("attachlist").clone());
			out.add(o);
		}
		JSONObject r = ok("");
		r.put("infolist", out);
		return r;
	}

	private JSONObject cancelCollection(JSONObject u, Map<String, String> p) {
		JSONObject c = find("collections", "xxbm", p(p, "xxbm"));
		// Only the owner's own collection can be cancelled, looked up by xxbm.
		if (c == null || !s(c, "userid").equals(u.getString("userid"))) return fail("收藏不存在");
		arr("collections").remove(c);
		return ok("取消收藏成功");
	}

	// ---------------------------------------------------------------- albums

	private JSONObject getAlbumlist(JSONObject u, Map<String, String> p) {
		// Albums of the class in classid or bjid, else of the user's child's class. A given class
		// is not checked against the user's.
		String classid = first(p, "classid", "bjid");
		if (classid.length() == 0) classid = s(student(u), "classid");
		return albums(filter("albums", "classid", classid), p);
	}

	private JSONObject getMyAlbum(JSONObject u, Map<String, String> p) {
		// Albums created by this user in any class.
		return albums(filter("albums", "cuserid", u.getString("userid")), p);
	}

	private JSONObject albums(List<JSONObject> list, Map<String, String> p) {
		// Sorts the filtered copy, newest ctime first. Each album then gets its creator's name,
		// the newest photo as cover and its photo count.
		sortDesc(list, "ctime", "aid");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject a : list) {
			JSONObject o = pick(a, "aid", "title", "ctime", "cuserid", "atype", "xtxc");
			o.put("cuser", personName(s(a, "cuserid")));
			List<JSONObject> photos = filter("photos", "aid", s(a, "aid"));
			sortDesc(photos, "uptime", "pid");
			// The cover is "" for an empty album.
			o.put("cover", photos.isEmpty() ? "" : s(photos.get(0), "picpath"));
			o.put("cpic", s(a, "cpic"));
			o.put("zpsl", String.valueOf(photos.size()));
			out.add(o);
		}
		return list("albumlist", out, p, true);
	}

	private JSONObject album(JSONObject u, String aid) {
		JSONObject a = find("albums", "aid", aid);
		// An album outside the child's class counts as missing, so all handlers that use this
		// cannot reach another class's album.
		return a != null && s(a, "classid").equals(s(student(u), "classid")) ? a : null;
	}

	private JSONObject addAlbum(JSONObject u, Map<String, String> p) {
		String title = raw(p, "title").trim();
		if (title.length() == 0) return fail("相册名称不能为空");
		String classid = first(p, "classid", "bjid");
		// An empty or "0" class means the child's class.
		if (classid.length() == 0 || classid.equals("0")) classid = s(student(u), "classid");
		if (find("classes", "classid", classid) == null) return fail("未设置任何班级");
		JSONObject a = new JSONObject();
		String aid = nextId("albums", "aid");
		a.put("aid", aid);
		a.put("classid", classid);
		a.put("title", title);
		a.put("content", raw(p, "content").trim());
		// ctime keeps seconds, unlike now(). Both formats still sort by their shared
		// date-and-minute prefix.
		a.put("ctime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		a.put("cuserid", u.getString("userid"));
		// Albums made here get atype "2" and xtxc "1". saveImage lets any user of the class upload
		// into an album with xtxc "1".
		a.put("atype", "2");
		a.put("xtxc", "1");
		arr("albums").add(a);
		JSONObject r = ok("创建成功");
		r.put("aid", aid);
		return r;
	}

	private JSONObject updateAlbum(JSONObject u, Map<String, String> p) {
		JSONObject a = album(u, p(p, "aid"));
		if (a == null) return fail("相册不存在");
		// Only the creator may change the title or content.
		if (!s(a, "cuserid").equals(u.getString("userid"))) return fail("只能修改自己创建的相册");
		String title = raw(p, "title").trim();
		if (title.length() == 0) return fail("相册名称不能为空");
		a.put("title", title);
		// Content changes only when the parameter is sent; an empty one clears it.
		if (p.get("content") != null) a.put("content", raw(p, "content").trim());
		return ok("修改成功");
	}

	private JSONObject deleteAlbum(JSONObject u, Map<String, String> p) {
		// The album is named by xcid, or aid when xcid is empty.
		JSONObject a = album(u, first(p, "xcid", "aid"));
		if (a == null) return fail("相册不存在");
		if (!s(a, "cuserid").equals(u.getString("userid"))) return fail("只能删除自己创建的相册");
		arr("albums").remove(a);
		// Its photos leave the state too; their files stay in the FileStore.
		removeWhere("photos", "aid", s(a, "aid"));
		return ok("删除成功");
	}

	private JSONObject getPhoto(JSONObject u, Map<String, String> p) {
		JSONObject a = album(u, first(p, "xcid", "aid"));
		if (a == null) return fail("相册不存在");
		List<JSONObject> photos = filter("photos", "aid", s(a, "aid"));
		// Newest upload first, then paged.
		sortDesc(photos, "uptime", "pid");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject ph : photos) {
			out.add(pick(ph, "pid", "picpath", "ownerid", "uptime"));
		}
		return list("photolist", out, p, true);
	}

	private JSONObject deletePhoto(JSONObject u, Map<String, String> p) {
		String uid = u.getString("userid");
		List<JSONObject> del = new ArrayList<JSONObject>();
		// pid holds comma-separated ids. All are checked before any photo is removed, so one bad
		// id leaves every photo in place.
		for (String pid : p(p, "pid").split(",")) {
			JSONObject ph = find("photos", "pid", pid.trim());
			if (ph == null) return fail("照片不存在");
			JSONObject a = album(u, s(ph, "aid"));
			// A photo can be deleted by its uploader or by its album's creator, and only in an
			// album of the user's class.
			if (a == null || !(s(ph, "ownerid").equals(uid) || s(a, "cuserid").equals(uid))) return fail("只能删除自己上传的照片");
			del.add(ph);
		}
		if (del.isEmpty()) return fail("请选择照片");
		arr("photos").removeAll(del);
		return ok("删除成功");
	}

	private JSONObject movePhoto(JSONObject u, Map<String, String> p) {
		// xcid is the album the photos are in, aid the album they move to
		JSONObject target = album(u, p(p, "aid"));
		if (target == null) return fail("相册不存在");
		String uid = u.getString("userid");
		// The first pass checks every photo: it must sit in the xcid album, that album must be in
		// the user's class, and the user must have uploaded it. Only then does the second pass
		// move them, so the move is all or nothing.
		for (String pid : p(p, "pid").split(",")) {
			JSONObject ph = find("photos", "pid", pid.trim());
			if (ph == null || !s(ph, "aid").equals(p(p, "xcid")) || album(u, s(ph, "aid")) == null) return fail("照片不存在");
			if (!s(ph, "ownerid").equals(uid)) return fail("只能移动自己上传的照片");
		}
		for (String pid : p(p, "pid").split(",")) {
			// find cannot give null here, because the first pass already found each id.
			find("photos", "pid", pid.trim()).put("aid", s(target, "aid"));
		}
		return ok("移动成功");
	}

	// ---------------------------------------------------------------- contacts and messages

	private JSONObject getLink(JSONObject u, Map<String, String> p) {
		// The contact list is the class's teachers, then the entries of accounts. bjid picks the
		// class and falls back to the child's class.
		String uid = u.getString("userid");
		String classid = p(p, "bjid");
		if (classid.length() == 0 || classid.equals("0")) classid = s(student(u), "classid");
		JSONArray out = new JSONArray();
		for (JSONObject t : objs("teachers")) {
			// A teacher with an empty classid is shown for every class.
			if (s(t, "classid").length() > 0 && !s(t, "classid").equals(classid)) continue;
			String tid = s(t, "userid");
			JSONObject o = new JSONObject();
			o.put("lxrid", tid);
			o.put("lxrxm", s(t, "name"));
			o.put("lxrtx", s(t, "picpath"));
			o.put("xh", s(t, "xh"));
			// For a teacher, xxbm is the teacher's user id, which getMsg accepts as the other
			// party.
			o.put("xxbm", tid);
			o.put("phone", s(t, "phone"));
			JSONObject last = null;
			boolean unread = false;
			for (JSONObject c : objs("chat")) {
				boolean toMe = s(c, "fromid").equals(tid) && s(c, "toid").equals(uid);
				if (toMe || (s(c, "fromid").equals(uid) && s(c, "toid").equals(tid))) {
					// The latest message in either direction decides the preview. With equal fssj
					// the later array entry wins because of >=.
					if (last == null || s(c, "fssj").compareTo(s(last, "fssj")) >= 0) last = c;
					// One unread incoming message marks the contact unread: sfyd "0".
					if (toMe && !s(c, "read").equals("1")) unread = true;
				}
			}
			o.put("zhytnr", last == null ? "" : chatPreview(last));
			o.put("zhlxsj", last == null ? "" : s(last, "fssj"));
			o.put("sfyd", unread ? "0" : "1");
			out.add(o);
		}
		for (JSONObject a : objs("accounts")) {
			String id = s(a, "lxrid"), xh = s(a, "xh");
			JSONObject o = pick(a, "lxrid", "lxrxm", "lxrtx", "xh");
			o.put("xxbm", id);
			o.put("phone", "");
			String lastText = "", lastTime = "", lastId = "";
			// xh "3" previews the newest notice of the class, xh "0" or "1" the newest message of
			// that account, and any other xh shows no preview.
			if (xh.equals("3")) {
				List<JSONObject> ns = filter("notices", "classid", classid);
				sortDesc(ns, "fssj", "xxid");
				if (!ns.isEmpty()) {
					lastText = s(ns.get(0), "xxbt");
					lastTime = s(ns.get(0), "fssj");
					lastId = s(ns.get(0), "xxid");
				}
			} else if (xh.equals("0") || xh.equals("1")) {
				List<JSONObject> ms = filter("publicmsgs", "lxrid", id);
				sortDesc(ms, "FBSJ", "id");
				if (!ms.isEmpty()) {
					lastText = s(ms.get(0), "XXBT");
					lastTime = s(ms.get(0), "FBSJ");
					lastId = s(ms.get(0), "id");
				}
			}
			o.put("zhytnr", lastText);
			o.put("zhlxsj", lastTime);
			// Read when there is nothing to read, or when the newest id equals the one
			// getNoticeMsg or getPublicMsg stored in seen.
			o.put("sfyd", lastId.length() == 0 || lastId.equals(seen(u).getString(id)) ? "1" : "0");
			out.add(o);
		}
		JSONObject r = ok("");
		r.put("zjlxrlist", out);
		return r;
	}

	/** Per user: the newest item id read in each account (notice account, public accounts). */
	private JSONObject seen(JSONObject u) {
		// Created on the user object on first use, so it lasts until reset.
		JSONObject s = u.getJSONObject("seen");
		if (s == null) {
			s = new JSONObject();
			u.put("seen", s);
		}
		return s;
	}

	private int unreadCount(JSONObject u) {
		int n = 0;
		// Counts chat messages to this user whose read is not "1"; login reports it as sfxxx.
		for (JSONObject c : filter("chat", "toid", u.getString("userid"))) {
			if (!s(c, "read").equals("1")) n++;
		}
		return n;
	}

	private static String chatPreview(JSONObject c) {
		String x = s(c, "xxlb");
		// xxlb "1" and "2" get fixed labels in place of their file path; other messages show their
		// text.
		return x.equals("1") ? "[语音]" : x.equals("2") ? "[图片]" : s(c, "nr");
	}

	private JSONObject getMsg(JSONObject u, Map<String, String> p) {
		String uid = u.getString("userid");
		// The other party is the first non-empty of lxrid, jsrid, xxbm and id.
		String other = first(p, "lxrid", "jsrid", "xxbm", "id");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject c : objs("chat")) {
			boolean toMe = s(c, "fromid").equals(other) && s(c, "toid").equals(uid);
			if (toMe || (s(c, "fromid").equals(uid) && s(c, "toid").equals(other))) {
				list.add(c);
				// Fetching marks every incoming message of the thread read, including those
				// outside the requested page.
				if (toMe) c.put("read", "1");
			}
		}
		// Newest first with ties by larger id, because fssj only has minute precision.
		sortDesc(list, "fssj", "id");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : list) {
			JSONObject o = pick(c, "xxlb", "nr", "nrcd", "fssj");
			// sfbr is "1" for the viewer's own messages.
			o.put("sfbr", s(c, "fromid").equals(uid) ? "1" : "0");
			o.put("xplj", personPic(s(c, "fromid")));
			out.add(o);
		}
		return list("infolist", out, p, true);
	}

	private JSONObject sendMsg(JSONObject u, Map<String, String> p) {
		String to = p(p, "jsrid");
		// The receiver may be a teacher or a user.
		if (find("teachers", "userid", to) == null && find("users", "userid", to) == null) return fail("接收人不存在");
		String nr = raw(p, "nr");
		// The blank check trims, but the text is stored as sent.
		if (nr.trim().length() == 0) return fail("内容不能为空");
		// xxlb defaults to "0", a text message.
		addChat(u.getString("userid"), to, p(p, "xxlb").length() == 0 ? "0" : p(p, "xxlb"), nr, "");
		return ok("发送成功");
	}

	private String addChat(String from, String to, String xxlb, String nr, String nrcd) {
		JSONObject c = new JSONObject();
		// One above the largest chat id. saveInteractFile uses the same rule to name the file
		// first, so the two agree.
		String id = nextId("chat", "id");
		c.put("id", id);
		c.put("fromid", from);
		c.put("toid", to);
		c.put("xxlb", xxlb);
		c.put("nr", nr);
		c.put("nrcd", nrcd);
		c.put("fssj", now());
		c.put("read", "0");
		arr("chat").add(c);
		return id;
	}

	private JSONObject getPublicMsg(JSONObject u, Map<String, String> p) {
		// The account is the first non-empty of xxbm, lxrid and id. Its messages are stored with
		// upper-case keys and sent the same way.
		String id = first(p, "xxbm", "lxrid", "id");
		List<JSONObject> ms = filter("publicmsgs", "lxrid", id);
		sortDesc(ms, "FBSJ", "id");
		// Reading the list records its newest id in seen, which turns the account's sfyd in
		// getLink to "1".
		if (!ms.isEmpty()) seen(u).put(id, s(ms.get(0), "id"));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : ms) {
			JSONObject o = pick(m, "FBSJ", "XXBT", "FMTP");
			o.put("xxid", s(m, "id"));
			out.add(o);
		}
		return list("infolist", out, p, true);
	}

	// ---------------------------------------------------------------- notices and notes

	private JSONObject getNoticeMsg(JSONObject u, Map<String, String> p) {
		// Notices of the child's class, newest first.
		List<JSONObject> ns = filter("notices", "classid", s(student(u), "classid"));
		sortDesc(ns, "fssj", "xxid");
		if (!ns.isEmpty()) {
			// Every notice account (xh "3") is marked seen up to the newest notice, since they all
			// preview the same class notices.
			for (JSONObject a : filter("accounts", "xh", "3")) {
				seen(u).put(s(a, "lxrid"), s(ns.get(0), "xxid"));
			}
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject n : ns) {
			JSONObject o = pick(n, "xxid", "fsr", "fsrlx", "xplj", "fssj", "xxbt", "nr", "bmxx", "dtlx");
			// sfbm is "1" when the child is signed up, whichever parent signed.
			o.put("sfbm", signedUp(u, s(n, "xxid")) ? "1" : "0");
			// attachlist is optional on a notice and becomes an empty array.
			o.put("attachlist", n.getJSONArray("attachlist") == null ? new JSONArray() : n.getJSONArray("attachlist").clone());
			out.add(o);
		}
		return list("infolist", out, p, true);
	}

	private boolean signedUp(JSONObject u, String xxid) {
		for (JSONObject s : filter("signups", "xxid", xxid)) {
			// Matches on the child, not the user.
			if (s(s, "stuid").equals(s(student(u), "stuid"))) return true;
		}
		return false;
	}

	private JSONObject signUp(JSONObject u, Map<String, String> p) {
		JSONObject n = find("notices", "xxid", p(p, "xxid"));
		// Only notices of the child's class with bmxx "1" take sign-ups, one per child.
		if (n == null || !s(n, "classid").equals(s(student(u), "classid"))) return fail("通知不存在");
		if (!s(n, "bmxx").equals("1")) return fail("该通知不需要报名");
		if (signedUp(u, s(n, "xxid"))) return fail("已报名");
		JSONObject s = new JSONObject();
		s.put("xxid", s(n, "xxid"));
		s.put("stuid", s(student(u), "stuid"));
		s.put("userid", u.getString("userid"));
		s.put("time", now());
		arr("signups").add(s);
		return ok("报名成功");
	}

	private JSONObject sendParentNotice(JSONObject u, Map<String, String> p) {
		String c = raw(p, "content").trim();
		if (c.length() == 0) return fail("内容不能为空");
		JSONObject n = new JSONObject();
		// The note is kept per child with the writer's id and a new dzid.
		n.put("dzid", nextId("parentnotes", "dzid"));
		n.put("stuid", s(student(u), "stuid"));
		n.put("userid", u.getString("userid"));
		n.put("dznr", c);
		n.put("dzsj", now());
		n.put("isnew", "1");
		arr("parentnotes").add(n);
		return ok("发送成功");
	}

	private JSONObject getParentNotice(JSONObject u, Map<String, String> p) {
		// xsid is optional but must be the user's own child.
		String stuid = first(p, "xsid");
		if (stuid.length() == 0) stuid = s(student(u), "stuid");
		if (!stuid.equals(s(student(u), "stuid"))) return fail("无权查看");
		List<JSONObject> ns = filter("parentnotes", "stuid", stuid);
		sortDesc(ns, "dzsj", "dzid");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject n : ns) {
			JSONObject o = pick(n, "dzid", "dznr", "dzsj", "isnew");
			o.put("dzr", personName(s(n, "userid")));
			o.put("xplj", personPic(s(n, "userid")));
			out.add(o);
		}
		return list("noticelist", out, p, true);
	}

	private JSONObject delParentNotice(JSONObject u, Map<String, String> p) {
		JSONObject n = find("parentnotes", "dzid", p(p, "dzid"));
		// Any parent of the child may delete the child's notes.
		if (n == null || !s(n, "stuid").equals(s(student(u), "stuid"))) return fail("叮嘱不存在");
		arr("parentnotes").remove(n);
		return ok("删除成功");
	}

	// ---------------------------------------------------------------- mail

	private JSONObject sendEmail(JSONObject u, Map<String, String> p) {
		String c = raw(p, "content").trim();
		if (c.length() == 0) return fail("内容不能为空");
		JSONObject m = new JSONObject();
		m.put("xjid", nextId("mail", "xjid"));
		m.put("stuid", s(student(u), "stuid"));
		m.put("userid", u.getString("userid"));
		m.put("bt", raw(p, "bt").trim());
		m.put("lynr", c);
		m.put("fbsj", now());
		// sfnm is stored as "1" only when sent as "1", otherwise "0".
		m.put("sfnm", p(p, "sfnm").equals("1") ? "1" : "0");
		// The reply fields start empty.
		m.put("sfhf", "0");
		m.put("hfnr", "");
		m.put("hfsj", "");
		arr("mail").add(m);
		return ok("发送成功");
	}

	private JSONObject getMyEmail(JSONObject u, Map<String, String> p) {
		// Mail of every parent of the child is listed, not only this user's.
		List<JSONObject> ms = filter("mail", "stuid", s(student(u), "stuid"));
		sortDesc(ms, "fbsj", "xjid");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : ms) {
			JSONObject o = pick(m, "xjid", "bt", "lynr", "fbsj", "sfhf", "hfnr", "hfsj");
			boolean anon = s(m, "sfnm").equals("1");
			// Anonymous mail hides the sender's name and picture, and the tag carries the fixed
			// label.
			String name = anon ? "匿名家长" : personName(s(m, "userid"));
			o.put("fbr", name);
			o.put("icon", anon ? "" : personPic(s(m, "userid")));
			JSONArray tags = new JSONArray();
			JSONObject t = new JSONObject();
			t.put("name", name);
			t.put("tag", "");
			tags.add(t);
			o.put("tagconfig", tags);
			out.add(o);
		}
		return list("msglist", out, p, true);
	}

	// ---------------------------------------------------------------- school weeks: timetable, cookbook, handbook, attendance

	private JSONObject getSchedules(JSONObject u, Map<String, String> p) {
		// A missing or non-numeric week parses to -1 and fails here, as does any week past
		// weeks().
		int zc = num(p(p, "zc"));
		if (zc < 1 || zc > weeks()) return fail("周次不正确");
		String bjid = p(p, "bjid");
		// With no bjid and a known user, the child's class is used. With neither, the class lookup
		// below fails.
		if (bjid.length() == 0 && u != null) bjid = s(student(u), "classid");
		// A missing class gives state 203 and a week without a picture state 341, both with the
		// message shown, rather than the 0 of fail.
		if (bjid.equals("0") || find("classes", "classid", bjid) == null) return state(203, "未设置任何班级");
		LocalDate mon = termStart().plusWeeks(zc - 1);
		JSONObject info = new JSONObject();
		// zcsj spans Monday to Sunday. For zc 3 it starts two weeks after the term's first Monday.
		info.put("zcsj", mon + "~" + mon.plusDays(6));
		JSONArray pics = new JSONArray();
		for (JSONObject s : filter("schedules", "classid", bjid)) {
			if (num(s(s, "zc")) == zc) {
				JSONObject o = new JSONObject();
				o.put("wjlj", s(s, "wjlj"));
				pics.add(o);
			}
		}
		info.put("jxjhlist", pics);
		JSONObject r = pics.isEmpty() ? state(341, "本周未设置课表") : ok("");
		r.put("jxjhinfo", info);
		return r;
	}

	private JSONObject getCookbook(Map<String, String> p) {
		LocalDate d;
		try {
			String date = p(p, "date");
			// An empty date means today. Text longer than 10 characters is cut to its first 10, so
			// a "yyyy-MM-dd HH:mm" value also parses.
			d = date.length() == 0 ? LocalDate.now() : LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date);
		} catch (RuntimeException e) {
			return fail("日期格式不正确");
		}
		LocalDate mon = d.with(DayOfWeek.MONDAY);
		JSONObject r = ok("");
		// mon and termStart are both Mondays, so the day count divides evenly: 14 days after the
		// term start gives week 3. A week outside 1..weeks is labelled by its month and day
		// instead.
		long week = ChronoUnit.DAYS.between(termStart(), mon) / 7 + 1;
		r.put("weekvalue", week >= 1 && week <= weeks() ? "第" + week + "周" : mon.getMonthValue() + "月" + mon.getDayOfMonth() + "日一周");
		// nowday spans Monday to Friday; lastday and nextday are the neighbouring Mondays, which
		// the client can send back as date.
		r.put("nowday", mon + "~" + mon.plusDays(4));
		r.put("lastday", mon.minusWeeks(1).toString());
		r.put("nextday", mon.plusWeeks(1).toString());
		r.put("pweekvalue", "上一周");
		r.put("nweekvalue", "下一周");
		JSONArray cook = new JSONArray();
		// Cookbook entries are keyed by the ISO date of their Monday.
		JSONObject c = find("cookbook", "monday", mon.toString());
		if (c != null) {
			cook = (JSONArray) c.getJSONArray("cooklist").clone();
		}
		r.put("cooklist", cook);
		// An empty week still has state 1; only its msg changes.
		if (cook.isEmpty()) r.getJSONObject("exeustate").put("msg", "本周暂无食谱");
		return r;
	}

	private JSONObject getStudentRateList(JSONObject u) {
		List<JSONObject> rs = filter("handbook", "stuid", s(student(u), "stuid"));
		Collections.sort(rs, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				// Latest week first. A non-numeric zc counts as -1 and sorts last.
				return num(s(b, "zc")) - num(s(a, "zc"));
			}
		});
		JSONArray out = new JSONArray();
		for (JSONObject h : rs) {
			JSONObject o = pick(h, "zc", "bbbx");
			o.put("rq", weekRange(num(s(h, "zc"))));
			out.add(o);
		}
		JSONObject r = ok("");
		r.put("ratelist", out);
		return r;
	}

	private JSONObject getStudentRate(JSONObject u, Map<String, String> p) {
		// The week comes from zc or zcid and must lie within the term.
		int zc = num(first(p, "zc", "zcid"));
		if (zc < 1 || zc > weeks()) return fail("周次不正确");
		JSONObject h = null;
		for (JSONObject x : filter("handbook", "stuid", s(student(u), "stuid"))) {
			// When several entries share the week, the last one in the array wins.
			if (num(s(x, "zc")) == zc) h = x;
		}
		JSONObject o = new JSONObject();
		for (String k : new String[] { "jkxj", "yyxj", "kxxj", "shxj", "ysxj", "sclx", "jspy", "nrcd", "teacherid", "zybx" }) {
			o.put(k, h == null ? "" : s(h, k));
		}
		o.put("zc", String.valueOf(zc));
		o.put("zcid", String.valueOf(zc));
		o.put("zcsj", weekRange(zc));
		JSONObject t = h == null ? null : find("teachers", "userid", s(h, "teacherid"));
		o.put("teachername", t == null ? "" : s(t, "name"));
		// A week with no entry still succeeds with a message, and every field is "".
		JSONObject r = ok(h == null ? "本周暂无评价" : "");
		r.put("rateinfo", o);
		return r;
	}

	private String weekRange(int zc) {
		LocalDate mon = termStart().plusWeeks(zc - 1);
		// Monday as yyyy-MM-dd, then the Friday as MM-dd after a tilde.
		return mon + "~" + mon.plusDays(4).format(DateTimeFormatter.ofPattern("MM-dd"));
	}

	private JSONObject getBabyAttendance(JSONObject u, Map<String, String> p) {
		// kqyf is year-month such as 2024-3 or 2024-03. A missing part or bad number lands in the
		// catch below.
		String[] ym = p(p, "kqyf").split("-");
		int year, month;
		try {
			year = Integer.parseInt(ym[0]);
			month = Integer.parseInt(ym[1]);
			// Also refuses a month outside 1 to 12.
			LocalDate.of(year, month, 1);
		} catch (RuntimeException e) {
			return fail("月份格式不正确");
		}
		LocalDate first = LocalDate.of(year, month, 1);
		Map<Integer, JSONObject> days = new HashMap<Integer, JSONObject>();
		for (JSONObject a : filter("attendance", "stuid", s(student(u), "stuid"))) {
			// An attendance date that does not parse throws, and call turns it into a state 0
			// reply.
			LocalDate d = LocalDate.parse(s(a, "date"));
			// Several records for one day keep the last, so attendcount counts distinct days.
			if (d.getYear() == year && d.getMonthValue() == month) days.put(d.getDayOfMonth(), a);
		}
		// An ordered object, so days are sent from 1 to the month's end in order.
		JSONObject daylist = new JSONObject(true);
		// Every day of the month gets an entry; a day without a record has arrive "0" and empty
		// times.
		for (int i = 1; i <= first.lengthOfMonth(); i++) {
			JSONObject a = days.get(i);
			JSONObject o = new JSONObject();
			o.put("intime", a == null ? "" : s(a, "intime"));
			o.put("outtime", a == null ? "" : s(a, "outtime"));
			o.put("arrive", a == null ? "0" : "1");
			daylist.put(String.valueOf(i), o);
		}
		JSONObject r = ok("");
		r.put("attendcount", String.valueOf(days.size()));
		r.put("daylist", daylist);
		return r;
	}

	// ---------------------------------------------------------------- cloud OA

	private JSONObject getCloudOA(JSONObject u) {
		JSONObject data = new JSONObject();
		data.put("schoolurl", s(school(), "schoolurl"));
		JSONArray menu = new JSONArray();
		for (JSONObject m : objs("oamenu")) {
			// Each menu entry is sent with only these five fields, next to the school's schoolurl.
			menu.add(pick(m, "menucode", "menuname", "menuicon", "menuurl", "mark"));
		}
		data.put("menu", menu);
		JSONObject r = ok("");
		r.put("data", data);
		return r;
	}

	// ---------------------------------------------------------------- HTTP endpoints

	synchronized String versionCheck(String versioncode) {
		JSONObject v = st.getJSONObject("version");
		// A missing or non-numeric versioncode counts as -1, so it always gets update "1" when the
		// seed's code is a number of zero or more.
		int have = num(versioncode == null ? "" : versioncode.trim());
		JSONObject info = new JSONObject();
		info.put("versionname", s(v, "versionname"));
		// An update is offered only when the client's code is strictly lower.
		info.put("update", have < num(s(v, "versioncode")) ? "1" : "0");
		info.put("downloadurl", s(v, "downloadurl"));
		JSONObject r = ok("");
		r.put("versioninfo", info);
		System.out.println("[stubserver] versioncheck " + versioncode + " -> " + r);
		return r.toJSONString();
	}

	synchronized String guidePage(Map<String, String> q) {
		JSONObject u = find("users", "userid", p(q, "userid"));
		// An unknown userid greets with a general word for parent.
		String who = u == null ? "家长" : personName(u.getString("userid"));
		// Both texts are passed through SoapXml.escape before they go into the HTML.
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>新手指南</title></head><body><h1>"
				+ SoapXml.escape(s(school(), "dwmc")) + "</h1><p>" + SoapXml.escape(who) + "，欢迎使用。</p></body></html>";
	}

	synchronized String upload(String handler, Multipart form) {
		// Copied so that the lookups below never touch the form itself.
		Map<String, String> f = new LinkedHashMap<String, String>(form.fields);
		// The handler name is matched without regard to case.
		String h = handler.toLowerCase();
		// The uploader is userid, or psrid when userid is empty. The user check comes before the
		// file check, and both before the handler is chosen.
		JSONObject u = find("users", "userid", first(f, "userid", "psrid"));
		JSONObject r;
		if (u == null) {
			r = fail("用户不存在");
		} else if (form.files.isEmpty()) {
			r = fail("没有收到文件");
		} else if (h.equals("savemsgfile")) {
			r = saveMsgFile(u, f, form.files);
		} else if (h.equals("saveinteractfile")) {
			r = saveInteractFile(u, f, form.files);
		} else if (h.equals("saveimage")) {
			r = saveImage(u, f, form.files);
		} else if (h.equals("saveschedules")) {
			r = saveSchedules(u, f, form.files);
		} else {
			r = fail("不支持的上传: " + handler);
		}
		String json = r.toJSONString();
		System.out.println("[stubserver] " + handler + ".ashx " + f + " files=" + form.files.size() + " -> " + json);
		return json;
	}

	private String store(String dir, String name, Multipart.FilePart part, String defaultExt) {
		// The extension comes from the sent file name, else the default. For example, dir
		// upload/voice, name 12_3 and default amr give upload/voice/12_3.amr. A second file stored
		// under the same path replaces the first.
		String ext = FileStore.ext(part.filename);
		String path = dir + "/" + name + "." + (ext.length() == 0 ? defaultExt : ext);
		files.put(path, part.data);
		return path;
	}

	private JSONObject saveMsgFile(JSONObject u, Map<String, String> f, List<Multipart.FilePart> parts) {
		JSONObject m = find("moods", "xxid", p(f, "xxid"));
		if (m == null) return fail("动态不存在");
		// Files can be attached only to the user's own moods.
		if (!s(m, "fsrid").equals(u.getString("userid"))) return fail("只能给自己的动态上传附件");
		// type "2" stores images; any other value, including none, stores voice.
		boolean voice = !p(f, "type").equals("2");
		JSONArray at = m.getJSONArray("attachlist");
		String path = null;
		for (Multipart.FilePart part : parts) {
			// Files are named after the mood and the next attachment number: the second attachment
			// of mood 12 is 12_2.
			String name = s(m, "xxid") + "_" + (at.size() + 1);
			path = voice ? store("upload/voice", name, part, "amr") : store("upload/mood/tp", name, part, "png");
			JSONObject a = new JSONObject();
			a.put("fjlx", voice ? "1" : "2");
			a.put("fjnr", path);
			// Only voice attachments keep the sent contentlength.
			a.put("nrcd", voice ? p(f, "contentlength") : "");
			at.add(a);
		}
		// The message is the path of the last file stored.
		return ok(path);
	}

	private JSONObject saveInteractFile(JSONObject u, Map<String, String> f, List<Multipart.FilePart> parts) {
		String to = p(f, "jsrid");
		if (find("teachers", "userid", to) == null && find("users", "userid", to) == null) return fail("接收人不存在");
		// xxlb "2" is an image; anything else is stored as voice, "1".
		String xxlb = p(f, "xxlb").equals("2") ? "2" : "1";
		String path = null;
		for (Multipart.FilePart part : parts) {
			// nextId here gives the same id that addChat then takes, since nothing is added in
			// between, so file c5 belongs to chat message 5.
			String name = "c" + nextId("chat", "id");
			path = xxlb.equals("1") ? store("upload/chat", name, part, "amr") : store("upload/chat/tp", name, part, "png");
			addChat(u.getString("userid"), to, xxlb, path, xxlb.equals("1") ? p(f, "contentlength") : "");
		}
		return ok(path);
	}

	private JSONObject saveImage(JSONObject u, Map<String, String> f, List<Multipart.FilePart> parts) {
		if (p(f, "menuid").equals("1")) {// the avatar: the child's picture, as login's babyprofile.picpath
			JSONObject stu = student(u);
			// Only the first file is kept. The millisecond in its name gives every avatar a new
			// path.
			String path = store("upload/tp", "baby" + s(stu, "stuid") + "_" + System.currentTimeMillis(), parts.get(0), "png");
			stu.put("picpath", path);
			return ok(path);
		}
		JSONObject a;
		// recordid names the album, which must be in the child's class. Without it, the first xtxc
		// "1" album of that class takes the photos.
		String aid = p(f, "recordid");
		if (aid.length() > 0) {
			a = album(u, aid);
		} else {
			a = null;
			for (JSONObject x : filter("albums", "classid", s(student(u), "classid"))) {
				if (s(x, "xtxc").equals("1") && a == null) a = x;
			}
		}
		if (a == null) return fail("相册不存在");
		String uid = u.getString("userid");
		// An xtxc "1" album takes photos from anyone in the class; any other album only from its
		// creator.
		if (!s(a, "xtxc").equals("1") && !s(a, "cuserid").equals(uid)) return fail("该相册不能上传照片");
		int n = 0;
		for (Multipart.FilePart part : parts) {
			// Each photo is added before the next id is taken, so ids run on: 5, 6, 7.
			String pid = nextId("photos", "pid");
			JSONObject ph = new JSONObject();
			ph.put("pid", pid);
			ph.put("aid", s(a, "aid"));
			ph.put("picpath", store("upload/album/" + s(a, "aid") + "/tp", pid, part, "png"));
			ph.put("ownerid", uid);
			ph.put("uptime", now());
			arr("photos").add(ph);
			n++;
		}
		return ok("上传成功" + n + "张");
	}

	private JSONObject saveSchedules(JSONObject u, Map<String, String> f, List<Multipart.FilePart> parts) {
		String bjid = p(f, "bjid");
		int zc = num(p(f, "zc"));
		// Any existing class is accepted, not only the user's own.
		if (find("classes", "classid", bjid) == null) return fail("未设置任何班级");
		if (zc < 1 || zc > weeks()) return fail("周次不正确");
		// Named from class, week and the upload counter, so class 2 week 5 on the first upload
		// becomes 2_5_1 and never replaces an earlier file.
		String path = store("upload/schedule/tp", bjid + "_" + zc + "_" + (++uploads), parts.get(0), "png");
		JSONObject s = null;
		// An existing entry for the week gets the new picture; otherwise one is created. psrid
		// records who uploaded it.
		for (JSONObject x : filter("schedules", "classid", bjid)) {
			if (num(s(x, "zc")) == zc) s = x;
		}
		if (s == null) {
			s = new JSONObject();
			s.put("classid", bjid);
			s.put("zc", String.valueOf(zc));
			arr("schedules").add(s);
		}
		s.put("wjlj", path);
		s.put("psrid", u.getString("userid"));
		return ok(path);
	}

	// ---------------------------------------------------------------- people

	private JSONObject student(JSONObject u) {
		// An unknown child gives a fresh empty object, so readers get "" instead of a
		// NullPointerException. Values put on that object do not reach st.
		JSONObject s = find("students", "stuid", s(u, "stuid"));
		return s == null ? new JSONObject() : s;
	}

	private static String cwName(JSONObject u) {
		String cw = s(u, "cw");
		// A digit 0 to 6 becomes its CW name; any other stored text, including "", is returned as
		// it is.
		return cw.matches("[0-6]") ? CW[Integer.parseInt(cw)] : cw;
	}

	private boolean complete(JSONObject u) {
		JSONObject stu = student(u);
		return cwName(u).length() > 0 && s(u, "profession").length() > 0 && s(stu, "username").length() > 0
				&& s(stu, "birthday").length() > 0 && s(stu, "sex").length() > 0;
	}

	/** A parent shows as child's name + appellation ("小明妈妈"), a teacher by name. */
	private String personName(String id) {
		JSONObject u = find("users", "userid", id);
		// A parent is shown by the child's name plus the appellation. Users are searched first, so
		// an id held by both a user and a teacher shows as the parent.
		if (u != null) return s(student(u), "username") + cwName(u);
		JSONObject t = find("teachers", "userid", id);
		return t == null ? "" : s(t, "name");
	}

	private String personPic(String id) {
		JSONObject u = find("users", "userid", id);
		// A parent is shown with the child's picture.
		if (u != null) return s(student(u), "picpath");
		JSONObject t = find("teachers", "userid", id);
		return t == null ? "" : s(t, "picpath");
	}

	private String personType(String id) {
		// "2" for a teacher, "3" for anyone else, even an unknown id.
		return find("teachers", "userid", id) != null ? "2" : "3";
	}

	/**
	 * Always a one-element array. Teachers get their tag and colours, while others get an empty
	 * tag without colour keys.
	 */
	private JSONArray tags(String id) {
		JSONArray a = new JSONArray();
		JSONObject tag = new JSONObject();
		JSONObject t = find("teachers", "userid", id);
		tag.put("name", "");
		if (t != null) {
			tag.put("tag", s(t, "tag"));
			tag.put("bgcolor", s(t, "bgcolor"));
			tag.put("color", s(t, "color"));
		} else {
			tag.put("tag", "");
		}
		a.add(tag);
		return a;
	}

	// ---------------------------------------------------------------- school calendar

	private JSONObject school() {
		return st.getJSONObject("school");
	}

	private LocalDate termStart() {
		// cweek may be any day of the first week; it is moved to that week's Monday.
		return LocalDate.parse(s(school(), "cweek")).with(DayOfWeek.MONDAY);
	}

	private int weeks() {
		// A missing or non-numeric weeks value becomes -1, and every week check then fails.
		return num(s(school(), "weeks"));
	}

	private int currentWeek() {
		// Ten days after the term Monday gives 10/7+1 = 2. Earlier dates clamp to 1 and dates past
		// the term clamp to weeks.
		long w = ChronoUnit.DAYS.between(termStart(), LocalDate.now()) / 7 + 1;
		return (int) Math.max(1, Math.min(weeks(), w));
	}

	// ---------------------------------------------------------------- helpers

	static JSONObject state(int state, String msg) {
		// Ordered objects keep state ahead of msg in the JSON text; state is sent as a string.
		JSONObject r = new JSONObject(true);
		JSONObject e = new JSONObject(true);
		e.put("state", String.valueOf(state));
		e.put("msg", msg == null ? "" : msg);
		r.put("exeustate", e);
		return r;
	}

	static JSONObject ok(String msg) {
		return state(1, msg);
	}

	static JSONObject fail(String msg) {
		return state(0, msg);
	}

	/** A list reply; paged by pageindex (from 0) when paged. */
	private static JSONObject list(String key, List<JSONObject> all, Map<String, String> p, boolean paged) {
		JSONObject r = ok("");
		JSONArray a = new JSONArray();
		int from = 0, to = all.size();
		if (paged) {
			// A negative or non-numeric pageindex means page 0. With 23 items, page 2 gives items
			// 20 to 22 and page 3 an empty array.
			int page = Math.max(0, num(p(p, "pageindex")));
			from = Math.min(all.size(), page * PAGE_SIZE);
			to = Math.min(all.size(), from + PAGE_SIZE);
		}
		for (int i = from; i < to; i++) {
			a.add(all.get(i));
		}
		r.put(key, a);
		return r;
	}

	private JSONArray arr(String key) {
		// A missing array is created and stored, so items added to it stay in the state.
		JSONArray a = st.getJSONArray(key);
		if (a == null) {
			a = new JSONArray();
			st.put(key, a);
		}
		return a;
	}

	private List<JSONObject> objs(String key) {
		// The returned list is a new list of the live objects. Callers can add to or remove from
		// the array while looping over it, and changes to the objects still reach st.
		JSONArray a = arr(key);
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = 0; i < a.size(); i++) {
			l.add(a.getJSONObject(i));
		}
		return l;
	}

	private List<JSONObject> filter(String key, String field, String value) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject o : objs(key)) {
			// A missing field reads as "", so filtering for "" also returns objects without that
			// field.
			if (value.equals(s(o, field))) l.add(o);
		}
		return l;
	}

	private JSONObject find(String key, String field, String value) {
		for (JSONObject o : objs(key)) {
			// Only the first match in array order is returned.
			if (value.equals(s(o, field))) return o;
		}
		return null;
	}

	private void removeWhere(String key, String field, String value) {
		for (Iterator<Object> it = arr(key).iterator(); it.hasNext();) {
			// Removes through the iterator of the live array, so every match goes, not only the
			// first.
			if (value.equals(s((JSONObject) it.next(), field))) it.remove();
		}
	}

	private String nextId(String key, String field) {
		int max = 0;
		for (JSONObject o : objs(key)) {
			// One above the largest numeric id: ids 3, 10 and x give 11, and an empty array gives
			// 1. Once the highest item is deleted its id can be used again.
			max = Math.max(max, num(s(o, field)));
		}
		return String.valueOf(max + 1);
	}

	/** Newest first by a time field, then by numeric id. */
	private static void sortDesc(List<JSONObject> l, final String time, final String id) {
		Collections.sort(l, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				// Times are compared as text, which matches time order for yyyy-MM-dd based
				// strings. Ties fall to the larger numeric id.
				int c = s(b, time).compareTo(s(a, time));
				return c != 0 ? c : num(s(b, id)) - num(s(a, id));
			}
		});
	}

	private static JSONObject pick(JSONObject o, String... keys) {
		JSONObject r = new JSONObject();
		for (String k : keys) {
			// Keys the source lacks are sent as "".
			r.put(k, s(o, k));
		}
		return r;
	}

	private static String s(JSONObject o, String k) {
		// A null object or a missing field both read as ""; other values come back as their text.
		String v = o == null ? null : o.getString(k);
		return v == null ? "" : v;
	}

	/** A parameter, trimmed, "" when absent or null. */
	private static String p(Map<String, String> p, String k) {
		String v = p.get(k);
		return v == null ? "" : v.trim();
	}

	/** A parameter as sent (passwords, texts), "" when absent or null. */
	private static String raw(Map<String, String> p, String k) {
		String v = p.get(k);
		return v == null ? "" : v;
	}

	private static String first(Map<String, String> p, String... keys) {
		for (String k : keys) {
			// The first key whose trimmed value is non-empty.
			if (p(p, k).length() > 0) return p(p, k);
		}
		return "";
	}

	private static String firstRaw(Map<String, String> p, String... keys) {
		for (String k : keys) {
			// Like first but untrimmed, so a value of spaces only still wins.
			if (raw(p, k).length() > 0) return raw(p, k);
		}
		return "";
	}

	private static int num(String s) {
		try {
			// Null, blank or non-numeric text gives -1 (trimming null throws and is caught), so
			// callers cannot tell it from a real -1.
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}

	private static int indexOf(String[] a, String v) {
		for (int i = 0; i < a.length; i++) {
			if (a[i].equals(v)) return i;
		}
		return -1;
	}

	private static String now() {
		// Minute precision, so items made in the same minute are ordered by id in sortDesc.
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
	}
}
