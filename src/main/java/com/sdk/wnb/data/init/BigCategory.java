package com.sdk.wnb.data.init;

import java.io.Serializable;

/**
 * Serializable holder of nine SmallCategroy references. Keep serialVersionUID unchanged so earlier
 * serialized data still reads back. A renamed field is read as null from older data. SmallCategroy
 * must also be Serializable, or writing a non-null field throws NotSerializableException.
 */
public class BigCategory implements Serializable{
	private static final long serialVersionUID = 2180779333925481565L;


	private SmallCategroy paotui;
	private SmallCategroy gouwu;
	private SmallCategroy chuangyi;
	private SmallCategroy diannao;
	private SmallCategroy jiazheng;
	private SmallCategroy xuexi;
	private SmallCategroy chongwu;
	private SmallCategroy huodong;
	private SmallCategroy weixiu;
	/**
	 * @return the paotui
	 */
	public SmallCategroy getPaotui() {
		return paotui;
	}
	/**
	 * @param paotui the paotui to set
	 */
	public void setPaotui(SmallCategroy paotui) {
		this.paotui = paotui;
	}
	/**
	 * @return the gouwu
	 */
	public SmallCategroy getGouwu() {
		return gouwu;
	}
	/**
	 * @param gouwu the gouwu to set
	 */
	public void setGouwu(SmallCategroy gouwu) {
		this.gouwu = gouwu;
	}
	/**
	 * @return the chuangyi
	 */
	public SmallCategroy getChuangyi() {
		return chuangyi;
	}
	/**
	 * @param chuangyi the chuangyi to set
	 */
	public void setChuangyi(SmallCategroy chuangyi) {
		this.chuangyi = chuangyi;
	}
	/**
	 * @return the diannao
	 */
	public SmallCategroy getDiannao() {
		return diannao;
	}
	/**
	 * @param diannao the diannao to set
	 */
	public void setDiannao(SmallCategroy diannao) {
		this.diannao = diannao;
	}
	/**
	 * @return the jiazheng
	 */
	public SmallCategroy getJiazheng() {
		return jiazheng;
	}
	/**
	 * @param jiazheng the jiazheng to set
	 */
	public void setJiazheng(SmallCategroy jiazheng) {
		this.jiazheng = jiazheng;
	}
	/**
	 * @return the xuexi
	 */
	public SmallCategroy getXuexi() {
		return xuexi;
	}
	/**
	 * @param xuexi the xuexi to set
	 */
	public void setXuexi(SmallCategroy xuexi) {
		this.xuexi = xuexi;
	}
	/**
	 * @return the chongwu
	 */
	public SmallCategroy getChongwu() {
		return chongwu;
	}
	/**
	 * @param chongwu the chongwu to set
	 */
	public void setChongwu(SmallCategroy chongwu) {
		this.chongwu = chongwu;
	}
	/**
	 * @return the huodong
	 */
	public SmallCategroy getHuodong() {
		return huodong;
	}
	/**
	 * @param huodong the huodong to set
	 */
	public void setHuodong(SmallCategroy huodong) {
		this.huodong = huodong;
	}
	/**
	 * @return the weixiu
	 */
	public SmallCategroy getWeixiu() {
		return weixiu;
	}
	/**
	 * @param weixiu the weixiu to set
	 */
	public void setWeixiu(SmallCategroy weixiu) {
		this.weixiu = weixiu;
	}
	/**
	 * Parameters are in field order. They all share one type, so swapped arguments compile
	 * silently.
	 */
	public BigCategory(SmallCategroy paotui, SmallCategroy gouwu,
			SmallCategroy chuangyi, SmallCategroy diannao,
			SmallCategroy jiazheng, SmallCategroy xuexi,
			SmallCategroy chongwu, SmallCategroy huodong, SmallCategroy weixiu) {
		this.paotui = paotui;
		this.gouwu = gouwu;
		this.chuangyi = chuangyi;
		this.diannao = diannao;
		this.jiazheng = jiazheng;
		this.xuexi = xuexi;
		this.chongwu = chongwu;
		this.huodong = huodong;
		this.weixiu = weixiu;
	}
	/**
	 * Every field starts null. Deserialization does not run this constructor; fields come from the
	 * stream instead.
	 */
	public BigCategory() {
		super();
	}
	
	
	
}
