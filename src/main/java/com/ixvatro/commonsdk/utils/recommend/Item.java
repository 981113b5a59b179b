/*
 * Setter-only holder for an item record: id, title, category id, tags, modification time and
 * publisher. Nothing in the class reads the fields back, so a field-based serializer such as Gson
 * is what would emit them, under these field names.
 */
package com.ixvatro.commonsdk.utils.recommend;

public class Item {
    private String itemid;
    private String title;
    private String cateid;
    private String item_tags;
    /**
     * Kept as a String, so the time format is whatever the caller passes in.
     */
    private String item_modify_time;
    private String publisher;

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public void setItem_tags(String item_tags) {
        this.item_tags = item_tags;
    }

    public void setItem_modify_time(String item_modify_time) {
        this.item_modify_time = item_modify_time;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }
}
