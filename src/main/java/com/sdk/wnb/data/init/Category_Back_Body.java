package com.sdk.wnb.data.init;

import java.io.Serializable;

/**
 * Serializable holder with the same nine field names as BigCategory, but each field holds a
 * BigCategory, so the data nests two levels deep. Keep serialVersionUID unchanged so earlier
 * serialized data still reads back. BigCategory and SmallCategroy must both stay Serializable for
 * a populated instance to be written.
 */
public class Category_Back_Body implements Serializable{
	private static final long serialVersionUID = 8901631184704132374L;

	private BigCategory paotui;
	private BigCategory gouwu;
	private BigCategory chuangyi;
	private BigCategory diannao;
	private BigCategory jiazheng;
	private BigCategory xuexi;
	private BigCategory chongwu;
	private BigCategory huodong;
	private BigCategory weixiu;
	/**
	 * @return the paotui
	 */
	
	public BigCategory getPaotui() {
		return paotui;
	}
	/**
	 * @param paotui the paotui to set
	 */
	public void setPaotui(BigCategory paotui) {
		this.paotui = paotui;
	}
	/**
	 * @return the gouwu
	 */
	public BigCategory getGouwu() {
		return gouwu;
	}
	/**
	 * @param gouwu the gouwu to set
	 */
	public void setGouwu(BigCategory gouwu) {
		this.gouwu = gouwu;
	}
	/**
	 * @return the chuangyi
	 */
	public BigCategory getChuangyi() {
		return chuangyi;
	}
	/**
	 * @param chuangyi the chuangyi to set
	 */
	public void setChuangyi(BigCategory chuangyi) {
		this.chuangyi = chuangyi;
	}
	/**
	 * @return the diannao
	 */
	public BigCategory getDiannao() {
		return diannao;
	}
	/**
	 * @param diannao the diannao to set
	 */
	public void setDiannao(BigCategory diannao) {
		this.diannao = diannao;
	}
	/**
	 * @return the jiazheng
	 */
	public BigCategory getJiazheng() {
		return jiazheng;
	}
	/**
	 * @param jiazheng the jiazheng to set
	 */
	public void setJiazheng(BigCategory jiazheng) {
		this.jiazheng = jiazheng;
	}
	/**
	 * @return the xuexi
	 */
	public BigCategory getXuexi() {
		return xuexi;
	}
	/**
	 * @param xuexi the xuexi to set
	 */
	public void setXuexi(BigCategory xuexi) {
		this.xuexi = xuexi;
	}
	/**
	 * @return the chongwu
	 */
	public BigCategory getChongwu() {
		return chongwu;
	}
	/**
	 * @param chongwu the chongwu to set
	 */
	public void setChongwu(BigCategory chongwu) {
		this.chongwu = chongwu;
	}
	/**
	 * @return the huodong
	 */
	public BigCategory getHuodong() {
		return huodong;
	}
	/**
	 * @param huodong the huodong to set
	 */
	public void setHuodong(BigCategory huodong) {
		this.huodong = huodong;
	}
	/**
	 * @return the weixiu
	 */
	public BigCategory getWeixiu() {
		return weixiu;
	}
	/**
	 * @param weixiu the weixiu to set
	 */
	public void setWeixiu(BigCategory weixiu) {
		this.weixiu = weixiu;
	}
	/**
	 * Parameters are in field order, all of type BigCategory, so a swap compiles without error.
	 */
	public Category_Back_Body(BigCategory paotui, BigCategory gouwu,
			BigCategory chuangyi, BigCategory diannao, BigCategory jiazheng,
			BigCategory xuexi, BigCategory chongwu, BigCategory huodong,
			BigCategory weixiu) {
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
	 * All nine fields start null. This constructor is not run during deserialization.
	 */
	public Category_Back_Body() {
		super();
	}
	
	
}
