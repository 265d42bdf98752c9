/*
 * Feeds document URIs whose ids match no provider row to UriPathResolver.getPath. A raw downloads
 * id must give a plain path, and the other two ids must give null rather than throw.
 */
package info.free.scp.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.provider.DocumentsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Document ids that name no row resolve to a path or null, never an exception. */
@RunWith(RobolectricTestRunner.class)
public class UriPathResolverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String resolve(String authority, String id) {
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        info.packageName = context.getPackageName();
        info.name = authority;
        // Registers a provider for the authority with the documents-provider intent filter, so
        // DocumentsContract treats the built URI as a document URI. No provider code backs it, so
        // no query can find a row.
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        shadowOf(context.getPackageManager()).addIntentFilterForProvider(new ComponentName(info.packageName, info.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // The id is wrapped into a document URI under the given authority and passed to the
        // resolver.
        return UriPathResolver.INSTANCE.getPath(context, DocumentsContract.buildDocumentUri(authority, id));
    }

    @Test
    public void downloadsAndMediaIdsWithoutARowGivePathOrNull() throws Exception {
        // After the raw: prefix the id already is the path, and exactly that path must come back.
        assertEquals("/storage/Download/a.txt", resolve("com.android.providers.downloads.documents", "raw:/storage/Download/a.txt"));
        // The msf: downloads id and the media id need a matching row; with none, the result must
        // be null.
        assertNull(resolve("com.android.providers.downloads.documents", "msf:12"));
        assertNull(resolve("com.android.providers.media.documents", "document:5"));
    }
}
