/*
 * Stand-in server (see StubServer): friends' profiles, people one may know, the friend search and
 * the user list that phone contacts are matched against. The friend relation itself is not kept
 * here: it lives in the chat service (the Easemob stand-in).
 */
package com.velderel.fjhealth.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FriendCalls {

	static void register(final StubServer s) {
		// One profile per id of the comma list, in its order; sheng and shi carry the names.
		s.on("friend", req -> {
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (String id : (req.get("id") == null ? "" : req.get("id")).split(",")) {
				Map<String, Object> user = s.find("users", "id", id);
				if (user == null) {
					return StubServer.fail("用户不存在");
				}
				Map<String, Object> row = contact(s, user);
				row.put("sheng", row.get("sheng_name"));
				row.put("shi", row.get("shi_name"));
				out.add(row);
			}
			return StubServer.ok(out);
		});
		s.on("know_friend", req -> {
			Map<String, Object> me = s.user(req);
			if (me == null) {
				return StubServer.fail("请先登录");
			}
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> user : s.tables.get("users")) {
				if (user != me && !"2".equals(user.get("recommend_search"))) {
					out.add(contact(s, user));
				}
			}
			return StubServer.ok(out);
		});
		// By the whole mobile number or by a part of the nickname, as the users allow.
		s.on("friend_seek", req -> {
			String mobile = req.get("mobile");
			String nickname = req.get("nickname");
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> user : s.tables.get("users")) {
				if ((mobile != null && mobile.equals(user.get("mobile")) && !"2".equals(user.get("mobile_search")))
						|| (nickname != null && ((String) user.get("nickname")).contains(nickname)
								&& !"2".equals(user.get("nickname_search")))) {
					out.add(contact(s, user));
				}
			}
			return StubServer.ok(out);
		});
		s.on("friend_list", req -> {
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> user : s.tables.get("users")) {
				out.add(contact(s, user));
			}
			return StubServer.ok(out);
		});
	}

	/** A user as the friend lists read it, with the names of its place, hospital and profession. */
	static Map<String, Object> contact(StubServer s, Map<String, Object> user) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (String f : "id sheng shi nickname profession_id hospital_id pic sex mobile email".split(" ")) {
			row.put(f, user.get(f));
		}
		row.put("hospital_name", s.seedName("hospitals", user.get("hospital_id")));
		row.put("profession_name", s.seedName("professions", user.get("profession_id")));
		row.put("sheng_name", s.seedName("provinces", user.get("sheng")));
		row.put("shi_name", RequirementCalls.cityName(s, user.get("shi")));
		return row;
	}
}
