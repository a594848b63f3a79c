package com.sdk.wnb.tdc.service;

/**
 * 用户收到的评价：与 MyCommentService 同一个接口
 */
public class UserReviewsService extends MyCommentService {
}
