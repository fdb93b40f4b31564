package com.fenromex.sy4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The MediaRecorder recorder: each record goes to the next free LocalRecordN.amr of the record folder.
@RunWith(RobolectricTestRunner.class)
public class JCVoiceChatTest {
	@Test
	public void recordAndStopProduceTheNextFreeFileAndCancelDropsIt() throws Exception {
		String dir = RuntimeEnvironment.getApplication().getFilesDir() + "/Record/";
		JCVoiceChat chat = new JCVoiceChat();
		chat.init(dir);
		new File(dir + "LocalRecord1.amr").createNewFile();

		chat.startRecord();
		assertEquals(dir + "LocalRecord2.amr", chat.stopRecord());
		assertTrue(new File(dir + "LocalRecord2.amr").exists());
		assertEquals(null, chat.stopRecord());

		chat.startRecord();
		chat.cancelRecord();
		assertFalse(new File(dir + "LocalRecord3.amr").exists());
		assertEquals(2, new File(dir).list().length);
	}
}
