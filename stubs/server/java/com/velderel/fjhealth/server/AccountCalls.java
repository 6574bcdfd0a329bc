/*
 * Stand-in server (see StubServer): guidance, the SMS code, registration, login, the new password
 * for a forgotten one, and the lists the registration pickers read (places, hospitals, divisions,
 * professions).
 */
package com.velderel.fjhealth.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AccountCalls {
	/** The user fields the app reads; each is sent as "" when unset. */
	static final String[] USER_FIELDS = ("id mobile passwd token member_type profession_type nickname sex sheng shi email pic"
			+ " hospital_id division_id profession_id profession_number profession_card personal_certificate"
			+ " organization_name exequatur_id exequatur_img ws_jigou_id ws_jigou_img describes serve_time assign"
			+ " regdate hx_username hx_status mobile_search nickname_search private_search recommend_search").split(" ");
	private static final Random RANDOM = new Random();

	static void register(final StubServer s) {
		s.on("guidance", req -> StubServer.ok(s.seed.get("guidance")));
		s.on("getcode", req -> {
			String mobile = req.get("mobile");
			if (mobile == null) {
				return StubServer.fail("手机号不能为空");
			}
			String code = String.valueOf(100000 + RANDOM.nextInt(900000));
			s.codes.put(mobile, code);
			return StubServer.ok(code);
		});
		s.on("register", req -> {
			String mobile = req.get("mobile");
			if (mobile == null || req.get("passwd") == null) {
				return StubServer.fail("手机号和密码不能为空");
			}
			if (s.find("users", "mobile", mobile) != null) {
				return StubServer.fail("该手机号已注册");
			}
			if (req.get("code") == null || !req.get("code").equals(s.codes.get(mobile))) {
				return StubServer.fail("验证码错误");
			}
			Map<String, Object> user = new LinkedHashMap<String, Object>();
			for (String f : USER_FIELDS) {
				user.put(f, req.get(f) == null ? "" : req.get(f));
			}
			String id = s.nextId();
			user.put("id", id);
			user.put("member_type", req.get("member_type") == null ? "1" : req.get("member_type"));
			user.put("assign", "0");
			user.put("regdate", StubServer.now());
			user.put("hx_username", "fukang" + id);
			for (String f : new String[] { "mobile_search", "nickname_search", "private_search", "recommend_search" }) {
				user.put(f, "1");
			}
			saveFiles(s, req, user);
			s.tables.get("users").add(user);
			s.codes.remove(mobile);
			return StubServer.ok("注册成功");
		});
		s.on("login", req -> {
			Map<String, Object> user = s.find("users", "mobile", req.get("uname"));
			if (user == null || !user.get("passwd").equals(req.get("passwd"))) {
				return StubServer.fail("用户名或密码错误");
			}
			String token = UUID.randomUUID().toString();
			s.tokens.put(token, (String) user.get("id"));
			user.put("token", token);
			Map<String, Object> info = new LinkedHashMap<String, Object>(user);
			info.put("imgUrl", user.get("pic"));
			info.put("password", user.get("passwd"));
			info.put("hospital_name", s.seedName("hospitals", user.get("hospital_id")));
			return StubServer.ok(info);
		});
		s.on("resetpassword", req -> {
			String mobile = req.get("mobile");
			Map<String, Object> user = s.find("users", "mobile", mobile);
			if (user == null) {
				return StubServer.fail("该手机号未注册");
			}
			if (req.get("verificationCode") == null || !req.get("verificationCode").equals(s.codes.get(mobile))) {
				return StubServer.fail("验证码错误");
			}
			if (req.get("original_password") == null) {
				return StubServer.fail("新密码不能为空");
			}
			user.put("passwd", req.get("original_password"));
			s.codes.remove(mobile);
			return StubServer.ok("修改成功");
		});
		s.on("diqu", req -> StubServer.ok(s.seed.get("provinces")));
		s.on("hospital", req -> StubServer.ok(filter(s.seed.get("hospitals"), "shi", req.get("shi"))));
		s.on("division", req -> StubServer.ok(filter(s.seed.get("divisions"), "hospital_id", req.get("hospital_id"))));
		s.on("profession", req -> StubServer.ok(s.seed.get("professions")));
	}

	/** The rows whose key equals value; all rows when value is null. */
	private static List<Map<String, Object>> filter(List<Map<String, Object>> rows, String key, String value) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows) {
			if (value == null || value.equals(row.get(key))) {
				out.add(row);
			}
		}
		return out;
	}

	/**
	 * Keeps the uploaded files: "pic" replaces the picture, and indexed fields such as
	 * personal_certificate[0] replace that list, kept comma-joined.
	 */
	static void saveFiles(StubServer s, StubServer.Req req, Map<String, Object> user) {
		Map<String, String> lists = new LinkedHashMap<String, String>();
		for (Map.Entry<String, byte[]> e : req.files.entrySet()) {
			String path = s.saveUpload(e.getKey(), e.getValue());
			int br = e.getKey().indexOf('[');
			if (br < 0) {
				user.put(e.getKey(), path);
			} else {
				String list = e.getKey().substring(0, br);
				lists.put(list, lists.containsKey(list) ? lists.get(list) + "," + path : path);
			}
		}
		user.putAll(lists);
	}
}
