/* Stand-in server (see StubServer): the member centre: profile, its update, feedback, anti-harassment, logout and password change. */
package com.velderel.fjhealth.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MemberCalls {
	/** The fields member&action=update may change; files go through AccountCalls.saveFiles. */
	static final String[] UPDATE_FIELDS = ("sex hospital_id division_id profession_id profession_card nickname email mobile"
			+ " organization_name profession_type describes sheng shi profession_number exequatur_id ws_jigou_id serve_time").split(" ");
	/** The anti-harassment flags, "1" on and "2" off; the friend searches read them from the user. */
	static final String[] HARASS_FIELDS = { "mobile_search", "nickname_search", "private_search", "recommend_search" };

	static void register(final StubServer s) {
		s.on("member", req -> {
			Map<String, Object> user = s.user(req);
			if (user == null) {
				return StubServer.fail("请先登录");
			}
			Map<String, Object> info = new LinkedHashMap<String, Object>(user);
			info.remove("passwd");
			info.remove("token");
			info.put("sheng_name", s.seedName("provinces", user.get("sheng")));
			info.put("shi_name", RequirementCalls.cityName(s, user.get("shi")));
			info.put("hospital_name", s.seedName("hospitals", user.get("hospital_id")));
			info.put("division_name", s.seedName("divisions", user.get("division_id")));
			info.put("profession_name", s.seedName("professions", user.get("profession_id")));
			info.put("serve", serves(user));
			return StubServer.ok(info);
		});
		s.on("member&action=update", req -> {
			Map<String, Object> user = s.user(req);
			if (user == null) {
				return StubServer.fail("请先登录");
			}
			String mobile = req.get("mobile");
			if (mobile != null && !mobile.equals(user.get("mobile")) && s.find("users", "mobile", mobile) != null) {
				return StubServer.fail("该手机号已注册");
			}
			for (String f : UPDATE_FIELDS) {
				if (req.get(f) != null) {
					user.put(f, req.get(f));
				}
			}
			addServes(s, user, req.get("serve_time"));
			AccountCalls.saveFiles(s, req, user);
			return StubServer.ok("修改成功");
		});
		s.on("feedback", req -> {
			Map<String, Object> user = s.user(req);
			if (user == null) {
				return StubServer.fail("请先登录");
			}
			if (req.get("content") == null) {
				return StubServer.fail("反馈内容不能为空");
			}
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("id", s.nextId());
			row.put("uid", user.get("id"));
			row.put("content", req.get("content"));
			row.put("add_time", StubServer.now());
			s.tables.get("feedback").add(row);
			return StubServer.ok("反馈成功");
		});
		s.on("harass", req -> {
			Map<String, Object> user = s.user(req);
			if (user == null) {
				return StubServer.fail("请先登录");
			}
			for (String f : HARASS_FIELDS) {
				if ("1".equals(req.get(f)) || "2".equals(req.get(f))) {
					user.put(f, req.get(f));
				}
			}
			return StubServer.ok("设置成功");
		});
		s.on("logout", req -> {
			Map<String, Object> user = s.user(req);
			if (user == null) {
				return StubServer.fail("请先登录");
			}
			s.tokens.remove(req.get("token"));
			user.put("token", "");
			return StubServer.ok("退出成功");
		});
		s.on("forget_password", req -> {
			String mobile = req.get("mobile");
			Map<String, Object> user = s.find("users", "mobile", mobile);
			if (user == null) {
				return StubServer.fail("该手机号未注册");
			}
			if (req.get("verificationCode") == null || !req.get("verificationCode").equals(s.codes.get(mobile))) {
				return StubServer.fail("验证码错误");
			}
			if (!user.get("passwd").equals(req.get("original_password"))) {
				return StubServer.fail("原密码错误");
			}
			if (req.get("password") == null) {
				return StubServer.fail("新密码不能为空");
			}
			user.put("passwd", req.get("password"));
			user.put("token", "");
			s.tokens.values().removeIf(uid -> uid.equals(user.get("id")));
			s.codes.remove(mobile);
			return StubServer.ok("修改密码成功");
		});
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> serves(Map<String, Object> user) {
		Object list = user.get("serve");
		return list == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) list;
	}

	/**
	 * serve_time as ActivitySetMyServiceData sends it, a ServiceTime: {"serves_json":[{time,type,start_time,end_time,is_all}]};
	 * each entry is added to the user's service times. Any other text is kept only as serve_time.
	 */
	static void addServes(StubServer s, Map<String, Object> user, String serveTime) {
		if (serveTime == null || !serveTime.startsWith("{")) {
			return;
		}
		JsonObject json = JsonParser.parseString(serveTime).getAsJsonObject();
		List<Map<String, Object>> list = serves(user);
		for (JsonElement e : json.getAsJsonArray("serves_json")) {
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("id", s.nextId());
			row.put("uid", user.get("id"));
			for (String f : new String[] { "time", "type", "start_time", "end_time", "is_all" }) {
				JsonElement v = e.getAsJsonObject().get(f);
				row.put(f, v == null || v.isJsonNull() ? "" : v.getAsString());
			}
			list.add(row);
		}
		user.put("serve", list);
	}
}
