/*
 * Groups a home response on ModelBase: two Blog lists, a list of shop_ad entries and one NewUsers
 * summary holding nickname, id and count.
 */
package com.velderel.fjhealth.model;

import com.common.db.ADbarInfo;
import com.common.db.ModelBase;

import java.util.List;

public class ResponseHome extends ModelBase {
    public List<Blog> choiceness;
    public List<Blog> hot;
    public List<ADbarInfo> shop_ad;
    public NewUsers member;

    public class NewUsers {
        public String nickname;
        public String id;
        public String count;

    }
}
