package info.free.scp.storage

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

object UriPathResolver {
  @SuppressLint("NewApi")
  fun getPath(context: Context, uri: Uri): String? {

    // DocumentProvider
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
      // ExternalStorageProvider
      if (isExternalStorageDocument(uri)) {
        val docId = DocumentsContract.getDocumentId(uri)
        // Document ids look like "primary:Download/a.txt", giving type "primary" and a path
        // relative to that volume.
        val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val type = split[0]

        // Only the primary volume is resolved; other volumes fall through to null.
        if ("primary".equals(type, ignoreCase = true)) {
          return Environment.getExternalStorageDirectory().toString() + "/" + split.getOrElse(1) { "" }
        }

      } else if (isDownloadsDocument(uri)) {
        // DownloadsProvider
        val id = DocumentsContract.getDocumentId(uri)
        // The Downloads document id is a number, or "raw:" and the file's path; any other id
        // gives null.
        if (id.startsWith("raw:")) return id.substring(4)
        val contentUri = ContentUris.withAppendedId(
          Uri.parse("content://downloads/public_downloads"), id.toLongOrNull() ?: return null
        )
        return queryDataColumn(context, contentUri, null, null)
      } else if (isMediaDocument(uri)) {
        // MediaProvider
        val docId = DocumentsContract.getDocumentId(uri)
        val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val type = split[0]

        var contentUri: Uri? = null
        if ("image" == type) {
          contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else if ("video" == type) {
          contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else if ("audio" == type) {
          contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        val selection = "_id=?"
        // The part after ':' is the row id matched against _id. Other media types give null.
        val selectionArgs = arrayOf(split[1])

        return contentUri?.let { queryDataColumn(context, it, selection, selectionArgs) }
      }
    } else if ("content".equals(uri.scheme, ignoreCase = true)) {

      if (isGooglePhotosUri(uri)) {
        // Google Photos URIs return their last path segment instead of a query.
        return uri.lastPathSegment
      }

      // Other content URIs are asked for their _data column.
      return queryDataColumn(context, uri, null, null)
    } else if ("file".equals(uri.scheme, ignoreCase = true)) {
      return uri.path
    }

    // Reached for unknown schemes and unhandled document providers.
    return null
  }

  /**
   * Get the value of the data column for this Uri. This is useful for MediaStore Uris, and other
   * file-based ContentProviders.
   *
   * @param context       The context.
   * @param uri           The Uri to query.
   * @param selection     (Optional) Filter used in the query.
   * @param selectionArgs (Optional) Selection arguments used in the query.
   * @return The value of the _data column, which is typically a file path.
   */
  private fun queryDataColumn(
    context: Context,
    uri: Uri?,
    selection: String?,
    selectionArgs: Array<String>?
  ): String? {

    var cursor: Cursor? = null
    val column = "_data"
    val projection = arrayOf(column)

    try {
      cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
      // A null cursor or no rows gives null; only the first row is read.
      if (cursor != null && cursor.moveToFirst()) {
        val index = cursor.getColumnIndexOrThrow(column)
        return cursor.getString(index)
      }
    } finally {
      // Runs on every exit, including when getColumnIndexOrThrow throws.
      cursor?.close()
    }
    return null

  }

  /**
   * @param uri The Uri to check.
   * @return Whether the Uri authority is ExternalStorageProvider.
   */
  private fun isExternalStorageDocument(uri: Uri): Boolean {
    return "com.android.externalstorage.documents" == uri.authority
  }

  /**
   * @param uri The Uri to check.
   * @return Whether the Uri authority is DownloadsProvider.
   */
  private fun isDownloadsDocument(uri: Uri): Boolean {
    return "com.android.providers.downloads.documents" == uri.authority
  }

  /**
   * @param uri The Uri to check.
   * @return Whether the Uri authority is MediaProvider.
   */
  private fun isMediaDocument(uri: Uri): Boolean {
    return "com.android.providers.media.documents" == uri.authority
  }

  /**
   * @param uri The Uri to check.
   * @return Whether the Uri authority is Google Photos.
   */
  private fun isGooglePhotosUri(uri: Uri): Boolean {
    return "com.google.android.apps.photos.content" == uri.authority
  }

}
