package com.weldarel.lib

class FileSession
