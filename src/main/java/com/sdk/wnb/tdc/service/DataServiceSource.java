/*
 * Hands out new network service objects through one shared instance and owns the static thread
 * pools that services fetch through the package-private getters. Each factory method builds a
 * fresh service that the caller then configures; three of them take their multipart body at
 * construction. General requests use one two-thread pool, images a separate two-thread pool and
 * tracking a single thread. The cancel methods replace a pool as a whole, which discards its
 * queued tasks and interrupts its running ones without touching the other pools.
 */
package com.sdk.wnb.tdc.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * 网络数据服务的工厂类
 * 
 */
public class DataServiceSource {
	/**
	 * Private so the static singleton below is the only instance.
	 */
	private DataServiceSource() {
	}

	/**
	 * Returns the instance created during class initialization, which is never reassigned.
	 */
	public static DataServiceSource getInstance() {
		return singleton;
	}

	/**
	 * Every factory method returns a new object, so service state such as paging or parameters is
	 * never shared between calls.
	 */
	public LoginService newLoginService() {
		return new LoginService();
	}

	public VersionService newVersionService() {
		return new VersionService();
	}

	public GetTaskCommentService newGetTaskCommentService() {
		return new GetTaskCommentService();
	}

	public FeedBackService newFeedBackService() {
		return new FeedBackService();
	}

	public SnsLoginService newSnsLoginService() {
		return new SnsLoginService();
	}

	public InitService newInitService() {
		return new InitService();
	}

	public UserEditService newUserEditService(MultipartEntity multipartEntity) {
		return new UserEditService(multipartEntity);
	}

	public UploadPhotoService newUploadPhotoService(MultipartEntity entity) {
		return new UploadPhotoService(entity);
	}

	public GetUserInfoService newGetUserInfoService() {
		return new GetUserInfoService();
	}

	public CreateTaskService newCreateTaskService() {
		return new CreateTaskService();
	}

	public UpdateTaskService newUpdateTaskService() {
		return new UpdateTaskService();
	}

	public ReportTaskService newReportService() {
		return new ReportTaskService();
	}

	public UserReviewsService newUserReviewsService() {
		return new UserReviewsService();
	}

	public ComplainService newComplainService() {
		return new ComplainService();
	}

	public ImageService newImageService() {
		return new ImageService();
	}

	public RegisterService newRegisterService() {
		return new RegisterService();
	}

	public ApplyPublicTaskService newApplyPublicTaskService() {
		return new ApplyPublicTaskService();
	}

	/**
	 * Package-private, so only classes in this package reach the pools; the field is read on each
	 * call, so a pool swapped in by a cancel method is seen at once.
	 */
	ExecutorService getExecutor() {
		return executor;
	}

	ExecutorService getImageExecutor() {
		return imageExecutor;
	}

	ExecutorService getTrackingExecutor() {
		return trackingExecutor;
	}

    /**
     * Installs the new two-thread pool before shutting down the old one, so getExecutor keeps
     * returning a usable pool; shutdownNow drops the old pool's queued tasks and interrupts its
     * running ones.
     */
    public synchronized void cancelAllDataServices() {
        ExecutorService oldPool = executor;
        executor = Executors.newFixedThreadPool(2);
        oldPool.shutdownNow();
    }

    /**
     * Same swap for the image pool; data requests on the other pool keep running.
     */
    public synchronized void cancelAllImageServices() {
        ExecutorService oldPool = imageExecutor;
        imageExecutor = Executors.newFixedThreadPool(2);
        oldPool.shutdownNow();
    }

	/**
	 * Despite the get prefix, these three return a new service on every call, like the other
	 * factory methods.
	 */
	public GetCaptchaRegService getGetCaptchaService() {
		return new GetCaptchaRegService();
	}

	public ValidateNicknameService getValidateNicknameService() {
		return new ValidateNicknameService();
	}

	public ValidateAccountService getValidateAccountService() {
		return new ValidateAccountService();
	}

	public UserDyNameicService newUserDyNameicService() {
		return new UserDyNameicService();
	}

	public MyCommentService newMyCommentService() {
		return new MyCommentService();
	}

	public PublicTaskListService newPublicTaskListService() {
		return new PublicTaskListService();
	}

	public TaskBidService newTaskBidService() {
		return new TaskBidService();
	}

	public PostTaskCommentService newPostTaskCommentService() {
		return new PostTaskCommentService();
	}

	public GiveUpTaskService newGiveUpTaskService(MultipartEntity multipart) {
		return new GiveUpTaskService(multipart);
	}

	public TaskWorkReviewSeivice newTaskWorkReviewSeivice() {
		return new TaskWorkReviewSeivice();
	}

	public GetMyPublishTaskListService newGetMyPublishTaskListService() {
		return new GetMyPublishTaskListService();
	}

	public GetMyApplyTaskListService newGetMyApplyTaskListService() {
		return new GetMyApplyTaskListService();
	}

	public AcceptTaskService newAcceptTaskService() {
		return new AcceptTaskService();
	}

	public CheckWorkService newCheckWorkService() {
		return new CheckWorkService();
	}

	public WorkEndedService newWorkEndedService() {
		return new WorkEndedService();
	}

	public ComplainBiduserService newComplainBiduserService() {
		return new ComplainBiduserService();
	}

	/**
	 * Static fields initialize in text order, so the singleton exists before the pools; its
	 * constructor does not touch them.
	 */
	private static DataServiceSource singleton = new DataServiceSource();
    /**
     * Volatile because the cancel methods reassign it on one thread while services read it on
     * others.
     */
    private static volatile ExecutorService executor = Executors.newFixedThreadPool(2);
    private static volatile ExecutorService imageExecutor = Executors.newFixedThreadPool(2);
    /**
     * Not volatile and never reassigned; no cancel method exists for it.
     */
    private static ExecutorService trackingExecutor = Executors.newFixedThreadPool(1);
}
