/* Stand-in server (see StubServer): requirements (jobs) posted and listed. */
package com.velderel.fjhealth.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequirementCalls {
	/** The requirement fields the lists read; each is sent as "" when unset. */
	static final String[] FIELDS = ("title type profession profession_id division_id hospital_id sheng shi start_time end_time"
			+ " time1 time2 time_type time_parameter member_count money_type start_money end_money unit_money fuli"
			+ " work_unit position_type content").split(" ");

	static void register(final StubServer s) {
		s.on("requirement&action=add", req -> {
			Map<String, Object> user = s.user(req);
			if (user == null) {
				return StubServer.fail("请先登录");
			}
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			for (String f : FIELDS) {
				row.put(f, req.get(f) == null ? "" : req.get(f));
			}
			row.put("id", s.nextId());
			row.put("uid", user.get("id"));
			row.put("add_time", StubServer.now());
			s.tables.get("requirements").add(row);
			return StubServer.ok("发布成功");
		});
		s.on("job_list", req -> {
			Map<String, Object> page = new LinkedHashMap<String, Object>();
			page.put("ad", s.seed.get("ads"));
			page.put("job_list", rows(s, s.tables.get("requirements"), s.user(req)));
			return StubServer.ok(page);
		});
	}

	/** The requirements newest first, joined with their poster, places and names, as the lists read them. */
	static List<Map<String, Object>> rows(StubServer s, List<Map<String, Object>> requirements, Map<String, Object> me) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (int i = requirements.size() - 1; i >= 0; i--) {
			Map<String, Object> row = new LinkedHashMap<String, Object>(requirements.get(i));
			Map<String, Object> poster = s.find("users", "id", row.get("uid"));
			for (String f : new String[] { "nickname", "organization_name", "member_type", "pic" }) {
				row.put(f, poster.get(f));
			}
			row.put("hospital_name", s.seedName("hospitals", row.get("hospital_id")));
			row.put("hospitals_name", row.get("hospital_name"));
			row.put("division_name", s.seedName("divisions", row.get("division_id")));
			row.put("profession_name", s.seedName("professions", row.get("profession_id")));
			row.put("sheng_name", s.seedName("provinces", row.get("sheng")));
			row.put("shi_name", cityName(s, row.get("shi")));
			boolean applied = me != null && s.tables.get("applies").stream()
					.anyMatch(a -> a.get("uid").equals(me.get("id")) && a.get("requirement_id").equals(row.get("id")));
			row.put("apply", applied ? "1" : "0");
			out.add(row);
		}
		return out;
	}

	@SuppressWarnings("unchecked")
	static String cityName(StubServer s, Object id) {
		for (Map<String, Object> p : s.seed.get("provinces")) {
			for (Map<String, Object> c : (List<Map<String, Object>>) p.get("shi")) {
				if (c.get("id").equals(id)) {
					return (String) c.get("name");
				}
			}
		}
		return "";
	}
}
