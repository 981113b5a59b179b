/*
 * Keeps an in-memory list of liked ids and mirrors it to the file at FileUtils.getPraiseFilePath.
 * The constructor loads the saved list. add and init write the whole list back through Syn, while
 * query reads memory only. deleteFile removes the file and empties the list.
 */
package com.cysabex.manager;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;
import com.ixvatro.arms.utils.MLog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 用户评论点赞相关管理类
 */
public class NewsPraiseManager {

	private ArrayList<String> praiseList;

	public static NewsPraiseManager newsPraiseManager = null;

	public NewsPraiseManager() {
		setSubscibeList(getSyn());
	}

	public void clear() {
		praiseList.clear();
	}

	public static NewsPraiseManager getInstance() {
		if (newsPraiseManager == null)
			newsPraiseManager = new NewsPraiseManager();
		return newsPraiseManager;
	}

	private void setSubscibeList(ArrayList<String> list) {
		// When no saved list comes back, an empty list is used, and a loaded list is kept as the
		// same object.
		if (list == null) {
			if (praiseList == null) {
				praiseList = new ArrayList<String>();
			} else {
				clear();
			}
		} else {
			praiseList = list;
		}
	}

	public void init(ArrayList<String> list) {
		setSubscibeList(list);
		Syn();
	}

	public void add(String id) {
		if (CheckUtils.isEmptyStr(id))
			return;
		Iterator<String> array = praiseList.iterator();
		// Every earlier copy of id is removed before it is appended, so ["a","b","a"] plus "a"
		// becomes ["b","a"]; stepping i back after a removal keeps the next element from being
		// skipped.
		for (int i = 0; array.hasNext() && i < praiseList.size(); ++i) {
			String tempId = praiseList.get(i);
			if(tempId != null) {
				if (!CheckUtils.isEmptyStr(tempId)) {
					if (tempId.equals(id)) {
						praiseList.remove(i);
						--i;
					}
				} 
			}
		}
		praiseList.add(id);
		MLog.s("我被点赞了————————————————————————");
		Syn();
	}

	public boolean query(String id) {
		// An empty id or a missing list gives false.
		if (!CheckUtils.isNoEmptyStr(id) || praiseList == null)
			return false;
		for (String tempId : praiseList) {
			if (CheckUtils.isNoEmptyStr(tempId)) {
				if (CheckUtils.isNoEmptyStr(id)) {
					if (tempId.equals(id)) {
						MLog.s("id我被点赞了————————————————————————" + id);
						return true;
					}
				}
			}
		}
		return false;
	}

	public boolean Syn() {
		String path = FileUtils.getPraiseFilePath();
		FileUtils.serializeObject(path, praiseList);
		// Always returns false, whatever the write does.
		return false;
	}

	public ArrayList<String> getSyn() {
		String path = FileUtils.getPraiseFilePath();
		ArrayList<String> temp = (ArrayList<String>) FileUtils
				.unserializeObject(path);
		return temp;
	}
	
	public void deleteFile() {
		FileUtils.delFile(FileUtils.getPraiseFilePath());
		clear();
	}
}
