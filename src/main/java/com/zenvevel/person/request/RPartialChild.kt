package com.zenvevel.person.request

/**
 * The project items of a project department (QueryProjectInfoProjectItem); nothing sends it yet.
 */
class RPartialChild
