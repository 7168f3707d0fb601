package com.zenvevel.quality.mvp.ui.activity

/**
 * 新增技术交底: work area, theme, date (today unless changed) and content; the disclosure list
 * reloads once the server has it.
 */
class TechnicalAddActivity : RectificationAddActivity() {
    override val technical = true
}
