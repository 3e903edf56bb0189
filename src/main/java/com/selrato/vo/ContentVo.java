/*
 * Plain mutable holder with no logic of its own. The tests fill one by hand with a table name, an
 * id and a flag, and hand it to DBAdapter.update to change one row.
 */
package com.selrato.vo;

/**
 * One riddle row: its text, answer and favorite flag, with the table it was read from.
 */
public class ContentVo {
	private int id;
	private String content;
	private String anwser;
	/**
	 * Kept as an int: the tests write 1 to mark a favorite and 0 to clear it, and read back 0 or 1
	 * from a category list.
	 */
	private int is_favorite;
	private String tableName;
	private String type_name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAnwser() {
		return anwser;
	}

	public void setAnwser(String anwser) {
		this.anwser = anwser;
	}

	public int getIs_favorite() {
		return is_favorite;
	}

	public void setIs_favorite(int is_favorite) {
		this.is_favorite = is_favorite;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
}
