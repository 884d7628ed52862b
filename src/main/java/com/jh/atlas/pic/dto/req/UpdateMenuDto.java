package com.jh.atlas.pic.dto.req;

/**
 * Update request body, sent by MenuPresenter.updateMenu wrapped in requestDto.
 */
public class UpdateMenuDto {
}
