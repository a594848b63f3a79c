/*
 * Mutable holder for everything one create-task call carries: a Header, a BasicAuth and a target
 * url, plus the task's own fields and an optional photo file. Callers either pass every value to
 * the full constructor or start from the no-arg constructor and fill fields through the setters.
 * Nothing here validates, parses or sends anything; each getter returns exactly the last value
 * stored.
 */
package com.sdk.wnb.data;

import java.io.File;

public class CreateTask {
	/**
	 * Request context, kept apart from the task fields below; each is stored as given, with no
	 * null check.
	 */
	private Header header;
	private BasicAuth auth;
    private String url;
	
	/**
	 * The task fields are plain text, including the times and the lngx/laty coordinates, so their
	 * format is set entirely by whoever fills them.
	 */
	private String tasktitle;
    private String taskintro;
    private String taskstarttime;
    private String taskendtime;
    private String taskworktype;
    private String taskaccesstype;
    private String tasklngx;
    private String tasklaty;
    private String taskaddress;
    private String taskcity;
    private String taskarea;
    private String tasksite;
    /**
     * The only primitive field, so an unset price reads as 0.0f rather than null; being a float,
     * values such as 0.1 are stored only approximately.
     */
    private float taskprice;
    private String pcategory;
    private String scategory;
    private String taskpaytape;
    /**
     * Held as a java.io.File reference only; nothing here checks that the path exists or opens it.
     */
    private File taskphoto;
    
    
	
	public Header getHeader() {
		return header;
	}

	public void setHeader(Header header) {
		this.header = header;
	}

	public BasicAuth getAuth() {
		return auth;
	}

	public void setAuth(BasicAuth auth) {
		this.auth = auth;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTasktitle() {
		return tasktitle;
	}

	public void setTasktitle(String tasktitle) {
		this.tasktitle = tasktitle;
	}

	public String getTaskintro() {
		return taskintro;
	}

	public void setTaskintro(String taskintro) {
		this.taskintro = taskintro;
	}

	public String getTaskstarttime() {
		return taskstarttime;
	}

	public void setTaskstarttime(String taskstarttime) {
		this.taskstarttime = taskstarttime;
	}

	public String getTaskendtime() {
		return taskendtime;
	}

	public void setTaskendtime(String taskendtime) {
		this.taskendtime = taskendtime;
	}

	public String getTaskworktype() {
		return taskworktype;
	}

	public void setTaskworktype(String taskworktype) {
		this.taskworktype = taskworktype;
	}

	public String getTaskaccesstype() {
		return taskaccesstype;
	}

	public void setTaskaccesstype(String taskaccesstype) {
		this.taskaccesstype = taskaccesstype;
	}

	public String getTasklngx() {
		return tasklngx;
	}

	public void setTasklngx(String tasklngx) {
		this.tasklngx = tasklngx;
	}

	public String getTasklaty() {
		return tasklaty;
	}

	public void setTasklaty(String tasklaty) {
		this.tasklaty = tasklaty;
	}

	public String getTaskaddress() {
		return taskaddress;
	}

	public void setTaskaddress(String taskaddress) {
		this.taskaddress = taskaddress;
	}

	public String getTaskcity() {
		return taskcity;
	}

	public void setTaskcity(String taskcity) {
		this.taskcity = taskcity;
	}

	public String getTaskarea() {
		return taskarea;
	}

	public void setTaskarea(String taskarea) {
		this.taskarea = taskarea;
	}

	public String getTasksite() {
		return tasksite;
	}

	public void setTasksite(String tasksite) {
		this.tasksite = tasksite;
	}

	public float getTaskprice() {
		return taskprice;
	}

	/**
	 * Accepts any float, including negative values, NaN or infinity, since there is no range
	 * check.
	 */
	public void setTaskprice(float taskprice) {
		this.taskprice = taskprice;
	}

	public String getPcategory() {
		return pcategory;
	}

	public void setPcategory(String pcategory) {
		this.pcategory = pcategory;
	}

	public String getScategory() {
		return scategory;
	}

	public void setScategory(String scategory) {
		this.scategory = scategory;
	}

	public String getTaskpaytape() {
		return taskpaytape;
	}

	public void setTaskpaytape(String taskpaytape) {
		this.taskpaytape = taskpaytape;
	}

	public File getTaskphoto() {
		return taskphoto;
	}

	/**
	 * Stores the given reference; File is immutable, so it cannot change after being set.
	 */
	public void setTaskphoto(File taskphoto) {
		this.taskphoto = taskphoto;
	}

	/**
	 * Assigns every argument to the field of the same name. Most parameters are adjacent Strings,
	 * so passing two of them in swapped order (for example tasklngx and tasklaty) still compiles
	 * and silently stores them in the wrong fields.
	 */
	public CreateTask(Header header,BasicAuth auth,String url,String tasktitle, String taskintro,
			String taskstarttime, String taskendtime, String taskworktype,
			String taskaccesstype, String tasklngx, String tasklaty,
			String taskaddress, String taskcity, String taskarea,
			String tasksite, float taskprice, String pcategory,
			String scategory, String taskpaytape, File taskphoto) {
		this.header=header;
		this.auth=auth;
		this.url=url;
		this.tasktitle = tasktitle;
		this.taskintro = taskintro;
		this.taskstarttime = taskstarttime;
		this.taskendtime = taskendtime;
		this.taskworktype = taskworktype;
		this.taskaccesstype = taskaccesstype;
		this.tasklngx = tasklngx;
		this.tasklaty = tasklaty;
		this.taskaddress = taskaddress;
		this.taskcity = taskcity;
		this.taskarea = taskarea;
		this.tasksite = tasksite;
		this.taskprice = taskprice;
		this.pcategory = pcategory;
		this.scategory = scategory;
		this.taskpaytape = taskpaytape;
		this.taskphoto = taskphoto;
	}
	/**
	 * Leaves every reference field null and taskprice at 0.0f until the setters are called.
	 */
	public CreateTask(){
		
	}
}
