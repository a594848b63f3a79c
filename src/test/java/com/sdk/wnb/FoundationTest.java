package com.sdk.wnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sdk.wnb.data.init.SmallCategroy;
import com.sdk.wnb.tdc.exception.WnbException;
import com.sdk.wnb.tdc.model.AppInfo;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.ValidateAccountService;
import com.sdk.wnb.tdc.service.VersionService;
import com.sdk.wnb.tdc.settings.SettingsHelper;

import org.json.JSONObject;
import org.junit.Test;

/** The start's first steps through the app's own services and the stub server. */
public class FoundationTest extends AppTest {

	@Test
	public void initServiceStoresCitiesAndCategoriesAsAppInfo() throws Exception {
		loadAppInfo();
		AppInfo info = SettingsHelper.getInstance().getAppInfo();
		assertNotNull(info);
		assertEquals(9, info.getLists().size());
		SmallCategroy first = info.getLists().get(0);
		assertEquals("宠物", first.getTitle());
		assertTrue(first.getSubCats().length > 0);
		assertTrue(info.getBj().size() > 0);
		assertTrue(info.getSh().get(0).getSite().size() > 0);
	}

	@Test
	public void versionServiceReadsTheServersVersion() throws Exception {
		VersionService version = DataServiceSource.getInstance().newVersionService();
		version.setAuth(false);
		version.setForceRefresh(true);
		ServiceWait wait = new ServiceWait();
		version.setDelegate(wait);
		version.start();
		JSONObject body = ((JSONObject) wait.await().result).getJSONObject("body");
		assertEquals("1.0", body.getString("version"));
		assertEquals(server.baseUrl + "/download/wnb.apk", body.getString("url"));
	}

	@Test
	public void anotherRetReachesOnServiceFailure() throws Exception {
		server.store.addMember("taken@example.com", "secret1", "taken");
		ValidateAccountService validate = DataServiceSource.getInstance().getValidateAccountService();
		validate.setAuth(false);
		validate.setAccount("taken@example.com");
		ServiceWait wait = new ServiceWait();
		validate.setDelegate(wait);
		validate.start();
		wait.await();
		assertTrue(wait.failure instanceof WnbException);
		assertEquals("1005", ((WnbException) wait.failure).getJSON().getString("ret"));
	}
}
