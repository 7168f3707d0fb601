/*
 * Binds each FileE to a row of the item_file layout, picking the action icon by whether FileUtil
 * finds the file for its url on the device, and showing its name and formatted size.
 */
package com.zenvevel.common.view.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.view.entity.FileE

class AdapterFileList : BaseAdapter<FileE>(R.layout.item_file) {
    override fun convert(helper: BaseViewHolder, item: FileE) {
        // The icon is set on both branches, so a reused row never keeps the previous item's icon.
        if (FileUtil.hasFile(mContext, item.url)) {
            helper.setImageResource(R.id.ivFileDown, R.mipmap.btn_safe_fileread)
        } else {
            helper.setImageResource(R.id.ivFileDown, R.mipmap.btn_safe_filedownload)
        }
        helper.setText(R.id.tvFileName, item.org_name)
            .setText(R.id.tvFileType, item.org_name)
            .setText(R.id.tvFileSize, FileUtil.formatFileSize(item.file_size))
    }
}
