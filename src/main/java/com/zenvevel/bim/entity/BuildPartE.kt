package com.zenvevel.bim.entity

/**
 * Pile positions, lengths and percent are strings, so callers must parse them before doing
 * arithmetic.
 */
data class BuildPartE(val build_part: String, //施工部位
                      val build_part_type: Int, //部位类型
                      val daily_detail_pile_end: String, //部位结束
                      val daily_detail_pile_length: String, //部位长度
                      val daily_detail_pile_start: String, //部位开始
                      val month_plan_length: String, //月计划长度
                      val part_build_percent: String//   百分比
)
