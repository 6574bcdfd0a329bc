/*
 * Serializable main-page payload made of two lists: ad entries (link, id, title, pic) and job_list
 * entries. Each job_list entry carries a posted requirement's terms plus nickname, apply and
 * profession details, all as Strings.
 */
package com.velderel.fjhealth.model;

import java.io.Serializable;
import java.util.List;

/**
 * 主页面 
 *
 */

public class MainPageBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The field and the inner class share the name ad, and the same holds for job_list. Java keeps
	 * field and type names apart, so each use is resolved by its context.
	 */
	public List<ad> ad;
		
	public List<job_list> job_list;
	
	/**
	 * 广告位
	 *
	 */
	
	public class ad implements Serializable{
		private static final long serialVersionUID = 2L;		
		public String link;		
		public String id;		
		public String title;		
		public String pic;	
	}
	
	/**
	 * 条形列表
	 *
	 */
	
	public class job_list implements Serializable{

		private static final long serialVersionUID = 3L;	
			public String id;	
			public String title;
			public String profession;
			public String uid;
			public String division_id;
			public String sheng;
			public String shi;
			public String start_time;
			public String end_time;
			public String member_count;
			public String start_money;
			public String end_money;
			public String time_parameter;
			public String type;
			public String money_type;
			public String content;
			public String add_time;
			public String unit_money;
			public String fuli;
			public String division_name;
			public String sheng_name;
			public String shi_name;
			public String time_type;
			public String hospital_id;
			public String hospital_name;
			public String work_unit;
			public String nickname;
			public String apply;
			public String organization_name;
			public String profession_name;
			public String time1;
			public String time2;
			public String profession_id;
			public String member_type;
	}
}
