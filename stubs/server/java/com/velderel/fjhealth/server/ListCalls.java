/*
 * Stand-in server (see StubServer): the member centre's lists. My requirements and their deletion,
 * my applications and their deletion (one or all), the applications to my requirements, and the inside
 * messages (the notices seeded for the user, or with uid "0" for everyone). Apply rows
 * are requirement rows (RequirementCalls.rows) whose id is the apply's id, with requirement_id,
 * requirement_uid and apply_uid.
 */
package com.velderel.fjhealth.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ListCalls {

	static void register(final StubServer s) {
		s.on("requirement", req -> {
			Map<String, Object> user = s.user(req);
			if (user == null) {
				return StubServer.fail("请先登录");
			}
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : RequirementCalls.rows(s, s.tables.get("requirements"), user)) {
				if (user.get("id").equals(row.get("uid"))) {
					out.add(row);
				}
			}
			return StubServer.ok(out);
		});
		s.on("requirement&action=del", req -> {
			Map<String, Object> user = s.user(req);
			if (user == null) {
				return StubServer.fail("请先登录");
			}
			Map<String, Object> requirement = s.find("requirements", "id", req.get("requirement_id"));
			if (requirement == null || !user.get("id").equals(requirement.get("uid"))) {
				return StubServer.fail("该需求不存在");
			}
			s.tables.get("requirements").remove(requirement);
			s.tables.get("applies").removeIf(a -> requirement.get("id").equals(a.get("requirement_id")));
			return StubServer.ok("删除成功");
		});
		s.on("apply", req -> {
			Map<String, Object> user = s.user(req);
			if (user == null) {
				return StubServer.fail("请先登录");
			}
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> apply : applies(s)) {
				if (user.get("id").equals(apply.get("uid"))) {
					out.add(applyRow(s, apply, user));
				}
			}
			return StubServer.ok(out);
		});
		s.on("apply&action=del", req -> {
			Map<String, Object> user = s.user(req);
			if (user == null) {
				return StubServer.fail("请先登录");
			}
			// One id, or several each followed by a comma (the list's delete-all).
			for (String id : String.valueOf(req.get("apply_id")).split(",")) {
				Map<String, Object> apply = s.find("applies", "id", id);
				if (apply == null || !user.get("id").equals(apply.get("uid"))) {
					return StubServer.fail("该申请不存在");
				}
				s.tables.get("applies").remove(apply);
			}
			return StubServer.ok("删除成功");
		});
		s.on("apply_requirement", req -> {
			Map<String, Object> user = s.user(req);
			if (user == null) {
				return StubServer.fail("请先登录");
			}
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> apply : applies(s)) {
				Map<String, Object> row = applyRow(s, apply, user);
				if (user.get("id").equals(row.get("requirement_uid"))
						&& (req.get("requirement_id") == null || req.get("requirement_id").equals(row.get("requirement_id")))) {
					// The applicant's face and place, the requirement's type and time.
					Map<String, Object> applicant = s.find("users", "id", apply.get("uid"));
					row.put("nickname", applicant.get("nickname"));
					row.put("pic", applicant.get("pic"));
					row.put("sheng_name", s.seedName("provinces", applicant.get("sheng")));
					row.put("shi_name", RequirementCalls.cityName(s, applicant.get("shi")));
					out.add(row);
				}
			}
			return StubServer.ok(out);
		});
		s.on("news", req -> {
			Map<String, Object> user = s.user(req);
			if (user == null) {
				return StubServer.fail("请先登录");
			}
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> news : s.seed.get("news")) {
				if ("0".equals(news.get("uid")) || user.get("id").equals(news.get("uid"))) {
					out.add(news);
				}
			}
			return StubServer.ok(out);
		});
	}

	/** The applies, newest first. */
	private static List<Map<String, Object>> applies(StubServer s) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>(s.tables.get("applies"));
		Collections.reverse(out);
		return out;
	}

	/** The apply's requirement as the lists read it; id is the apply's. */
	private static Map<String, Object> applyRow(StubServer s, Map<String, Object> apply, Map<String, Object> me) {
		Map<String, Object> requirement = s.find("requirements", "id", apply.get("requirement_id"));
		Map<String, Object> row = RequirementCalls.rows(s, Collections.singletonList(requirement), me).get(0);
		row.put("id", apply.get("id"));
		row.put("requirement_id", requirement.get("id"));
		row.put("requirement_uid", requirement.get("uid"));
		row.put("apply_uid", apply.get("uid"));
		return row;
	}
}
