/*
 * Holds one popup menu entry: an icon resource id, a title, an optional description and an
 * optional id string, read through getters and, except for id, changed through setters.
 */
package com.bravaren.lingyang.ui.view.toprightmenu;

/**
 * PopupWindow备选项的自定义类
 *
 */
public class MenuItem {

	/**
	 * -1 means no icon; only the title-only constructor leaves this value in place.
	 */
	private int imageRId = -1;
	private String menuTitle;
	private String menuDesc;
	/**
	 * Permission items carry the Manifest permission string here; menu items leave it null.
	 */
	private String id;

	/**
	 * Runs the three-argument constructor first, then sets id, which every other constructor
	 * leaves null.
	 */
	public MenuItem(String id, int imageRId, String menuTitle, String menuDesc) {
		this(imageRId, menuTitle, menuDesc);
		this.id = id;
	}

	public MenuItem(int imageRId, String menuTitle, String menuDesc) {
		super();
		this.imageRId = imageRId;
		this.menuTitle = menuTitle;
		this.menuDesc = menuDesc;
	}

	public MenuItem(int imageRId, String menuTitle) {
		super();
		this.imageRId = imageRId;
		this.menuTitle = menuTitle;
	}

	public MenuItem(String menuTitle) {
		super();
		this.menuTitle = menuTitle;
	}

	public String getId() {
		return id;
	}

	public int getIcon() {
		return imageRId;
	}

	public String getDesc() {
		return menuDesc;
	}

	public String getText() {
		return menuTitle;
	}

	/**
	 * There is no setter for id, so it stays as the constructor left it.
	 */
	public void setImageRId(int imageRId) {
		this.imageRId = imageRId;
	}

	public void setMenuDesc(String menuDesc) {
		this.menuDesc = menuDesc;
	}

	public void setMenuTitle(String menuTitle) {
		this.menuTitle = menuTitle;
	}

}
