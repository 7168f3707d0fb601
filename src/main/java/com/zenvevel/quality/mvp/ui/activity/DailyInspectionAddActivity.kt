package com.zenvevel.quality.mvp.ui.activity

/**
 * 新增质量日常巡检 (route /quality/InspectionAddActivity): work area, position and what was found;
 * the date and time are now.
 */
class DailyInspectionAddActivity : RectificationAddActivity() {
    override val inspection = true
}
