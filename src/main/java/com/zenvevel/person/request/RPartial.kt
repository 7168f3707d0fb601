package com.zenvevel.person.request

/**
 * The project department tree (QueryProjectInfoProjectBuildTree); nothing sends it yet.
 */
class RPartial
