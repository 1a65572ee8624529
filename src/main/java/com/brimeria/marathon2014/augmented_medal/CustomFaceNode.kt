package com.brimeria.marathon2014.augmented_medal

/** The face node FaceLandmarksActivity attaches to each tracked face: the cap and T-shirt one. */
typealias CustomFaceNode = CustomFaceNodeCapTshirt
