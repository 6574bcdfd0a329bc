/*
 * Stand-in server (see StubServer): requirements (jobs) posted, listed and searched, applications
 * to them, and the poster's card. Times are stored as "yyyy-MM-dd HH:mm:ss" ("" for all day);
 * job_list hands on the time of day, the other lists the stored value.
 */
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
			List<Map<String, Object>> jobs = rows(s, s.tables.get("requirements"), s.user(req));
			for (Map<String, Object> row : jobs) {
				// The home list and the job page show HH:mm of each time, the day in time1.
				String start = (String) row.get("start_time");
				if ("".equals(row.get("time1")) && start.contains(" ")) {
					row.put("time1", start.substring(0, start.indexOf(' ')));
				}
				row.put("start_time", clock(start, "00:00:00"));
				row.put("end_time", clock((String) row.get("end_time"), "24:00:00"));
			}
			page.put("job_list", jobs);
			return StubServer.ok(page);
		});
		s.on("remaining_jobs", req -> {
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : rows(s, s.tables.get("requirements"), null)) {
				if (req.get("type") == null || req.get("type").equals(row.get("type"))) {
					out.add(row);
				}
			}
			return StubServer.ok(out);
		});
		s.on("seek", req -> {
			String keyword = req.get("keyword");
			String type = req.get("type_id");
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : rows(s, s.tables.get("requirements"), null)) {
				String hospital = row.get("hospital_name") + " " + row.get("work_unit");
				String division = (String) row.get("division_name");
				String job = row.get("profession") + " " + row.get("title") + " " + row.get("profession_name");
				String text = "1".equals(type) ? hospital : "2".equals(type) ? division : "3".equals(type) ? job
						: hospital + " " + division + " " + job;
				if (keyword != null && text.contains(keyword)) {
					out.add(row);
				}
			}
			return StubServer.ok(out);
		});
		s.on("apply&action=add", req -> {
			Map<String, Object> user = s.user(req);
			if (user == null) {
				return StubServer.fail("请先登录");
			}
			Map<String, Object> requirement = s.find("requirements", "id", req.get("requirement_id"));
			if (requirement == null) {
				return StubServer.fail("该需求不存在");
			}
			if (requirement.get("uid").equals(user.get("id"))) {
				return refuse("不能申请自己发布的需求");
			}
			for (Map<String, Object> a : s.tables.get("applies")) {
				if (a.get("uid").equals(user.get("id")) && a.get("requirement_id").equals(requirement.get("id"))) {
					return refuse("您已申请过该需求");
				}
			}
			Map<String, Object> apply = new LinkedHashMap<String, Object>();
			apply.put("id", s.nextId());
			apply.put("uid", user.get("id"));
			apply.put("requirement_id", requirement.get("id"));
			apply.put("add_time", StubServer.now());
			s.tables.get("applies").add(apply);
			return StubServer.ok("申请成功");
		});
		s.on("message_detail", req -> {
			Map<String, Object> user = s.find("users", "id", req.get("uid"));
			if (user == null) {
				return StubServer.fail("该用户不存在");
			}
			Map<String, Object> card = new LinkedHashMap<String, Object>(user);
			card.remove("passwd");
			card.remove("token");
			card.put("sheng_name", s.seedName("provinces", user.get("sheng")));
			card.put("shi_name", cityName(s, user.get("shi")));
			card.put("hospital_name", s.seedName("hospitals", user.get("hospital_id")));
			card.put("division_name", s.seedName("divisions", user.get("division_id")));
			card.put("profession_name", s.seedName("professions", user.get("profession_id")));
			return StubServer.ok(card);
		});
	}

	/** apply&action=add refuses with "30000" and its message. */
	static Map<String, Object> refuse(String message) {
		Map<String, Object> m = StubServer.fail(message);
		m.put("code", "30000");
		return m;
	}

	/** The time of day of a stored "yyyy-MM-dd HH:mm:ss"; dflt when there is none. */
	static String clock(String time, String dflt) {
		return time.contains(" ") ? time.substring(time.indexOf(' ') + 1) : time.length() >= 5 ? time : dflt;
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
